/*
 * Lets the user pick one of two regions and sends that choice, with the stored access token,
 * through the view model. Each region button checks connectivity first and shows a
 * connection-failed dialog instead of making the call when offline. initData observes the region
 * result. A success stores the chosen country, the user as JSON and the token, then opens the main
 * screen and finishes. A 401 shows a session-expired dialog, and other failures show a toast.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Bundle
import app.api.base.ApiResult
import app.ui.base.BaseActivity
import app.handlers.ChooseRegionDialogListener
import app.viewmodel.AuthViewModel
import app.support.android.ext.common.util.getSharedPreference
import app.support.android.ext.common.util.ifTrue
import app.support.android.ext.common.util.isConnected
import app.support.android.ext.common.util.observe
import app.support.android.ext.common.util.otherwise
import app.support.android.ext.common.util.toJson
import com.jallalio.weasoccers.R
import kotlinx.android.synthetic.main.activity_choose_region.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseRegionActivity : BaseActivity() {
    private val viewModel : AuthViewModel by viewModel()

    /**
     * Holds the last tapped region; the success handler stores this value, so each click handler
     * sets it before calling updateRegion.
     */
    private var country : String = "khmer"

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_region
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the slide animations to the transition into this screen.
        overridePendingTransition(R.anim.slide_right_animation, R.anim.slide_left_animation)
        super.onCreate(savedInstanceState)
    }

    override fun initViews(bundle: Bundle?) {
        // The token is read once during setup and shared by both buttons, so a missing token fails
        // when the screen opens rather than on a tap.
        val token = getSharedPreference(this).getString("facebookAccessToken")!!
        cambodia.setOnClickListener {
            // Offline taps leave country unchanged and send no request.
            isConnected.ifTrue {
                country = "khmer"
                viewModel.updateRegion(token, country)
            }.otherwise {
                showConfirmRes(R.string.connection_failed, R.string.no_internet_connection, R.string.ok)
            }
        }

        thai.setOnClickListener {
            isConnected.ifTrue {
                country = "thai"
                viewModel.updateRegion(token, country)
            }.otherwise {
                showConfirmRes(R.string.connection_failed, R.string.no_internet_connection, R.string.ok)
            }
        }
    }

    override fun initData() {
        observe(viewModel.regionResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    getSharedPreference(this).putString("country", country)
                    getSharedPreference(this).putString("user", result.data!!.toJson())
                    getSharedPreference(this).putString("token", result.data.token!!)
                    val intent = Intent(this, MainActivity::class.java)
                    this.startActivity(intent)
                    finish()
                }
                is ApiResult.Failure -> {
                    when {
                        // Session-expired handling matches the agreement screen but hands this
                        // activity to its own dialog listener.
                        result.error?.code == 401 -> {
                            val title = getString(R.string.session_expired)
                            val message = getString(R.string.session_expired_message)
                            val positiveTitle = getString(R.string.ok)
                            showConfirm(title, message, positiveTitle, listener = ChooseRegionDialogListener(this))
                        }
                        else -> {
                            showToast(result.error?.message)
                        }
                    }
                }
            }
        }
        // Show the progress indicator while a request is running, hide it afterwards
        observe(viewModel.loading) { loading ->
            loading.ifTrue { showProgress() }.otherwise { hideProgress() }
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the private view model of the given activity.
         */
        fun viewModelOf(activity: ChooseRegionActivity) = activity.viewModel
    }
}
