/*
 * Receives the Facebook login outcome for LoginActivity. On success it sets loading in the view
 * model, launches FacebookAuthCoroutine in the view model's uiScope with the access token, and
 * stores the token under "facebookAccessToken". Cancel and error are only logged.
 */
package app.handlers

import app.viewmodel.FacebookAuthCoroutine
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.jallalio.wearesoccers.ui.activities.LoginActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class FacebookLoginCallback(private val activity: LoginActivity) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult?) {
        // The !! throws if the result or its access token is null, so a success without a token
        // ends here.
        val token = result?.accessToken?.token!!
        with(LoginActivity.viewModelOf(activity)) {

            loading.value = true
            uiScope.launch(
                    block = FacebookAuthCoroutine(
                            this,
                            token,
                            null
                    )
            )

            a.f.a.d.c.p.b.prefsOf(activity).putString("facebookAccessToken", token)
            Timber.d("onSuccess")
        }
    }

    override fun onCancel() {
        Timber.d("onCancel")
    }

    override fun onError(e: FacebookException?) {
        Timber.d("onError: ${e?.localizedMessage}")
    }

}
