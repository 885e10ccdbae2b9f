/*
 * Decides where app launch goes. With a Facebook access token and a stored user, it opens the main
 * screen if the user has a country. Otherwise it takes a country from the device time zone and
 * sends it through updateRegion, or it opens the region picker when no country is found. Without a
 * token, or without a stored user, it opens login. On success, regionResult stores the country,
 * user JSON and token and then opens the main screen; on failure it shows a toast and stays on
 * this screen.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.api.base.ApiResult
import app.api.response.AuthResponse
import app.main.core.util.fromJsonOrNull
import app.main.core.util.getCountryTimeZone
import app.main.core.util.observeResult
import app.main.core.util.ortherwise
import app.main.core.util.sharedPref
import app.main.core.util.toJson
import app.main.core.util.yes
import app.viewmodel.AuthViewModel
import com.facebook.AccessToken
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenActivity : AppCompatActivity() {

    private val viewModel: AuthViewModel by viewModel()

    /**
     * Set from the time zone before updateRegion runs, and read with !! once regionResult
     * succeeds.
     */
    private var country: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.apply {
            // Hides the status and navigation bars for an immersive full-screen splash.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        // Logged in with Facebook: continue with the stored user, otherwise go to login
        (AccessToken.getCurrentAccessToken() != null).yes {
            val authResponse =
                sharedPref.getString("user")!!.fromJsonOrNull(AuthResponse::class.java)
            if (authResponse == null) {
                // Without a stored user the cache is cleared and login opens.
                viewModel.clearCache()
                startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                finish()
            } else {
                // A stored country of "none" marks a user with no region set yet.
                if (authResponse.country == "none") {
                    country = getCountryTimeZone(mContext = this@SplashScreenActivity)
                    if (country != null) {
                        // The stored Facebook token goes with the region update, and !! throws if
                        // none is stored.
                        val accessToken = sharedPref.getString("facebookAccessToken")!!
                        viewModel.updateRegion(
                            accessToken,
                            country!!
                        )
                    } else {
                        startActivity(Intent(this@SplashScreenActivity, ChooseRegionActivity::class.java))
                        finish()
                    }
                } else {
                    startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                    finish()
                }
            }
        }.ortherwise {
            startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
            finish()
        }
        observeResult(viewModel.regionResult) {
            when (it) {
                is ApiResult.Success -> {
                    // The country saved here is the one taken from the time zone, not the one
                    // returned by the server.
                    sharedPref.putString("country", country!!)
                    sharedPref.putString("user", it.data!!.toJson())
                    sharedPref.putString("token", it.data.token!!)
                    startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                    finish()
                }

                is ApiResult.Failure -> {
                    Toast.makeText(this@SplashScreenActivity, it.error?.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
