/*
 * Runs the sign-in screen. Google and Facebook logins are started from the views set up in
 * initViews, and their outcomes arrive through AuthViewModel, whose login, register, region and
 * loading streams initData observes. Google results come back through onActivityResult under
 * request code 1000 and go to handleSignInResult, which sends the ID token and names to the view
 * model; all other results go to the Facebook CallbackManager that is also registered with the
 * LoginButton. On success the user JSON and other values are written to preferences, and the
 * activity finishes after opening AgreementActivity or MainActivity.
 */
package com.jallalio.wearesoccers.ui.activities

import a.f.a.d.c.p.b
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jallalio.weasoccers.R
import app.api.base.ApiResult
import app.ui.base.BaseActivity
import app.handlers.FacebookLoginCallback
import app.handlers.LoginDialogListener
import app.viewmodel.AuthViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LoginActivity : BaseActivity() {
    /**
     * Set in initViews before the Google click listener that reads it is attached, so a click
     * cannot reach it uninitialised.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var signInOptions: GoogleSignInOptions
    private val viewModel: AuthViewModel by viewModel()
    /**
     * Created once per activity instance; the same instance must be registered with the
     * LoginButton and fed every non-Google activity result, otherwise the Facebook callback never
     * fires.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initViews(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by signInOptions.
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)

        // The custom Facebook row only forwards its click to the LoginButton configured below, so
        // both entry points end in the same FacebookLoginCallback.
        findViewById<LinearLayout>(R.id.facebookLogin).setOnClickListener {
            b.whenFalse(b.whenTrue(b.isOnline(this)) {
                findViewById<LoginButton>(R.id.loginButton).performClick()
            }) {
                b.confirmRes(
                    this,
                    R.string.connection_failed,
                    R.string.no_internet_connection,
                    R.string.ok, false, null, 24, null
                )
            }
        }

        findViewById<Button>(R.id.btnGoogle).setOnClickListener {
            b.whenFalse(b.whenTrue(b.isOnline(this)) {
                val signInIntent: Intent? = googleSignInClient.signInIntent
                // Request code 1000 must match the check in onActivityResult; a different value
                // would send the Google result to the Facebook callback manager instead.
                startActivityForResult(signInIntent, 1000)
            }) {
                b.confirmRes(
                    this,
                    R.string.connection_failed,
                    R.string.no_internet_connection,
                    R.string.ok, false, null, 24, null
                )
            }
        }

        // Only the email permission is requested, and the callback is registered against
        // callbackManager, which onActivityResult feeds.
        findViewById<LoginButton>(R.id.loginButton).setPermissions("email")
        findViewById<LoginButton>(R.id.loginButton).registerCallback(
            callbackManager,
            FacebookLoginCallback(this)
        )
    }

    override fun initData() {
        // Login and register successes are handled the same way: store the user as JSON and the
        // token, then choose the next screen from the country.
        b.observeLive(this, viewModel.loginResult) {
            when (it) {
                is ApiResult.Success -> {
                    val user = it.data!!
                    b.prefsOf(this).putString("user", b.toJson(user))
                    val token = user.token!!
                    b.prefsOf(this).putString("token", token)
                    // The country is lowercased before comparing, so "NONE" or "None" also opens
                    // AgreementActivity; any other value such as "FR" opens MainActivity and is
                    // saved as the country, which the agreement path does not save.
                    if (user.country!!.toLowerCase(Locale.getDefault()) == "none") {
                        val intent = Intent(this, AgreementActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this, MainActivity::class.java)
                        b.prefsOf(this).putString("country", user.country)
                        startActivity(intent)
                        finish()
                    }
                    Timber.d("loginSuccess")
                }

                is ApiResult.Failure -> {
                    // An empty title is passed, so only the server message is shown, and the view
                    // model cache is cleared so a retry starts fresh.
                    b.confirmText(this, "", it.error?.message!!, "OK", false, null, 16, null)
                    viewModel.clearCache()
                    Timber.d("facebookLoginLiveData: ${it.error}")
                }

                else -> {}
            }
        }

        b.observeLive(this, viewModel.registerResult) {
            when (it) {
                is ApiResult.Success -> {
                    val user = it.data!!
                    b.prefsOf(this).putString("user", b.toJson(user))
                    val token = user.token!!
                    b.prefsOf(this).putString("token", token)
                    if (user.country!!.toLowerCase(Locale.getDefault()) == "none") {
                        val intent = Intent(this, AgreementActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this, MainActivity::class.java)
                        b.prefsOf(this).putString("country", user.country)
                        startActivity(intent)
                        finish()
                    }
                }

                is ApiResult.Failure -> {
                    b.confirmText(this, "", it.error?.message!!, "OK", false, null, 16, null)
                    viewModel.clearCache()
                }

                else -> {}
            }
        }

        // A region success replaces the stored user and country but not the token, and always goes
        // to MainActivity.
        b.observeLive(this, viewModel.regionResult) {
            when (it) {
                is ApiResult.Success -> {
                    val user = it.data!!
                    b.prefsOf(this).putString("user", b.toJson(user))
                    b.prefsOf(this).putString("country", user.country!!)
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                is ApiResult.Failure -> {
                    // 401 means the session has expired
                    if (it.error?.code != 401) {
                        b.confirmText(this, "", it.error?.message!!, "OK", false, null, 16, null)
                        viewModel.clearCache()
                    } else {
                        // Only a 401 takes this branch; any other code, including a missing one,
                        // shows the raw message instead, and here LoginDialogListener is attached
                        // to the dialog.
                        b.confirmText(
                            this,
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            false, LoginDialogListener(this), 8, null
                        )
                    }
                }

                else -> {}
            }
        }
        // Each emission of the loading flag toggles the progress indicator provided by
        // BaseActivity.
        b.observeLive(this, viewModel.loading) {
            b.whenFalse(b.whenTrue(it) {
                showProgress()
            }) {
                hideProgress()
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Everything except request code 1000 is handed to the Facebook SDK through
        // callbackManager.
        if (requestCode == 1000) {
            GoogleSignIn.getSignedInAccountFromIntent(data).apply {
                handleSignInResult(this)
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException rethrows a failed sign-in as that exception, so a
            // cancelled or failed Google login is only logged and no dialog is shown.
            val account = completedTask.getResult(ApiException::class.java)!!
            // The token from requestIdToken is sent together with the given and family names,
            // which may be null.
            viewModel.GoogleLoginCall(account.idToken!!, account.givenName, account.familyName)
        } catch (e: ApiException) {
            Timber.e(e)
        }
    }

    companion object {
        /**
         * Exposes the otherwise private view model of a given LoginActivity to code outside the
         * class.
         */
        fun viewModelOf(activity: LoginActivity) = activity.viewModel
    }
}
