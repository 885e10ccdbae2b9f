/*
 * Collects the user's phone number, prefixes a dial code chosen from the stored user, and submits
 * it through SendPhoneCodeAction when a network is available. AuthViewModel's phoneResult decides
 * what happens next: success rewrites the stored user and opens MainActivity, a 401 shows a
 * session-expired dialog, and any other failure shows a toast. The loading LiveData toggles the
 * progress indicator.
 */
package com.jallalio.wearesoccers.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.api.base.ApiResult
import app.api.response.AuthResponse
import app.handlers.AddPhoneDialogListener
import app.handlers.SendPhoneCodeAction
import app.ui.base.BaseActivity
import app.utils.fromJson
import app.utils.ifTrue
import app.utils.isNetworkConnected
import app.utils.observe
import app.utils.orElse
import app.utils.prefs
import app.utils.toJson
import app.viewmodel.AuthViewModel
import com.jallalio.weasoccers.R
import kotlinx.android.synthetic.main.activity_add_phone_number.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddPhoneNumberActivity : BaseActivity() {
    private val viewModel by viewModel<AuthViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.activity_add_phone_number
    }

    override fun initViews(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        val prefs = prefs()
        val userString = prefs.getString("user")
        // Without a non-empty stored user, no dial code is shown and the save button gets no
        // listener, so tapping it does nothing.
        if (userString != null && userString.isNotEmpty()) {
            val authResponse = fromJson(userString, AuthResponse::class.java)

            // Only the exact country string "khmer" selects +855. Every other value, including
            // null, falls back to +66.
            val code = if (authResponse.country == "khmer") "+855" else "+66"
            val mobile = if (authResponse.country == "khmer") "010345456" else "812345678"
            tvPhoneNumberCode.text = code
            etxPhoneNumber.hint = mobile
            btnSave.setOnClickListener {
                submitPhoneNumber(code)

            }
        }

    }

    override fun initData() {
        observe(viewModel.phoneResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The response body replaces the cached user JSON, so later screens read the
                    // updated record, and data is asserted non-null here.
                    prefs().putString("user", toJson(result.data!!))
                    startActivity(Intent(this, MainActivity::class.java))
                    // Finishing this activity keeps back navigation from returning to this form.
                    finish()
                }
                is ApiResult.Failure -> when (result.error?.code) {
                    // On 401 the dialog's OK logs out and opens login.
                    401 -> {
                        showConfirm(getString(R.string.session_expired),
                                getString(R.string.session_expired_message),
                                getString(R.string.ok),
                                listener = AddPhoneDialogListener(this))
                    }
                    else -> showToast(result.error?.message)
                }
            }
        }
        observe(viewModel.loading) {
            it.ifTrue { showProgress() }
                    .orElse { hideProgress() }
        }
    }

    private fun submitPhoneNumber(code: String) {
        // The raw field text is appended to the dial code, so "+66" and "812345678" give
        // "+66812345678". Any leading zero or space the user types is kept.
        val phoneNumber = code + etxPhoneNumber.text
        // SendPhoneCodeAction is passed to ifTrue and runs only when a network is available.
        isNetworkConnected()
                .ifTrue(SendPhoneCodeAction(this, phoneNumber))
                .orElse { showToast(getString(R.string.no_internet_connection)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // Only request code 1 returning RESULT_OK closes this screen. Other codes and
                // results are ignored.
                1 -> finish()
            }
        }
    }

    companion object {
        /**
         * Gives outside code access to the activity's private Koin-provided view model.
         */
        fun viewModelOf(activity: AddPhoneNumberActivity) = activity.viewModel
    }
}
