/*
 * Lets the user type an SMS code, turns it and a verification id into a Firebase phone credential
 * and signs in, with VerifyPhoneSignInListener receiving the outcome. A resend tap goes to
 * ResendPhoneCodeAction when the network is up, else to ShowVerifyPhoneErrorAction, and restarts a
 * 30-second ResendCountDownTimer. initData watches the AuthViewModel: a successful phoneResult
 * stores the user, returns RESULT_OK and opens MainActivity, while failures show a dialog or
 * toast. Handlers get the private view model through viewModelOf.
 */
package com.jallalio.wearesoccers.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.api.base.ApiResult
import app.handlers.ResendCountDownTimer
import app.handlers.ResendPhoneCodeAction
import app.handlers.ShowVerifyPhoneErrorAction
import app.handlers.VerifyPhoneDialogListener
import app.handlers.VerifyPhoneSignInListener
import app.ui.base.BaseActivity
import app.viewmodel.AuthViewModel
import app.support.android.ext.common.util.ifTrue
import app.support.android.ext.common.util.observe
import app.support.android.ext.common.util.otherwise
import app.support.android.ext.common.util.toJson
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.jallalio.weasoccers.R
import kotlinx.android.synthetic.main.activity_verify_phone_number.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyPhoneNumberActivity : BaseActivity() {

    private val viewModel: AuthViewModel by viewModel()
    /**
     * Holds the most recently started timer so that onDestroy can cancel it; each restart replaces
     * the reference.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Public and mutable; while it is still empty, verify uses the "verificationId" intent extra
     * instead.
     */
    var verificationId: String = ""
    /**
     * Public flag: while it is true, resend taps are ignored entirely.
     */
    var isResending = false

    override fun getLayoutId() = R.layout.activity_verify_phone_number

    override fun initViews(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        // 1000 * 30 gives 30 000 ms in 1 000 ms ticks, so 30 one-second ticks, started as soon as
        // the views are set up.
        countDownTimer = ResendCountDownTimer(this, (1000 * 30).toLong(), 1000).start()

        btnVerify.setOnClickListener {
            val code = etxVerifyCode.text.toString()
            // An empty field stops here with a toast, so no credential is ever built from an empty
            // code.
            if (code.isEmpty())
                showToast(getString(R.string.empty_verification_code_message))
            else {
                // Falls back to the id passed with the intent
                val id = verificationId.ifEmpty { intent.getStringExtra("verificationId") }
                val credential = PhoneAuthProvider.getCredential(id!!, code)
                showProgressDimmed(true)
                // Passing the activity to addOnCompleteListener ties the listener to this
                // activity's lifecycle, and the dimmed progress shown just before stays up until
                // something hides it.
                FirebaseAuth.getInstance()
                    .signInWithCredential(credential)
                    .addOnCompleteListener(
                        this@VerifyPhoneNumberActivity,
                        VerifyPhoneSignInListener(this@VerifyPhoneNumberActivity)
                    )
            }
        }

        tvResend.setOnClickListener {
            if (!isResending) {
                val phoneNumber = intent.getStringExtra("phoneNumber")
                // The network check picks exactly one of the two actions.
                isNetworkAvailable()
                    .ifTrue(ResendPhoneCodeAction(this@VerifyPhoneNumberActivity, phoneNumber))
                    .otherwise(ShowVerifyPhoneErrorAction(this@VerifyPhoneNumberActivity))
                // Every accepted tap restarts the 30-second timer, whichever action ran.
                countDownTimer = ResendCountDownTimer(this, (1000 * 30).toLong(), 1000).start()
            }
        }

        imgBack.setOnClickListener { finish() }
    }

    override fun initData() {
        observe(viewModel.phoneResult) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // Success expects non-null data; the user is saved as JSON under "user" before
                    // RESULT_OK is set and MainActivity opens.
                    prefs.putString("user", response.data!!.toJson())
                    setResult(Activity.RESULT_OK)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }

                is ApiResult.Failure -> {
                    // 401: the session has expired
                    if (response.error?.code == 401)
                        // Button handling is delegated to VerifyPhoneDialogListener; any other
                        // code, or a null error, falls to the toast.
                        showConfirm(
                            title = getString(R.string.session_expired),
                            message = getString(R.string.session_expired_message),
                            positiveButtonText = getString(R.string.ok),
                            listener = VerifyPhoneDialogListener(this)
                        )
                    else showToast(response.error?.message)
                }
            }
        }
        // Progress follows the loading flag: true dims the screen, false hides the progress.
        observe(viewModel.loading) { loading ->
            loading.ifTrue { showProgressDimmed(true) }
                .otherwise { hideProgress() }
        }
    }

    /** The view cache its handlers read views through. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops timer ticks from reaching a destroyed activity.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * Exposes the private view model to code that holds only the activity.
         */
        fun viewModelOf(activity: VerifyPhoneNumberActivity) = activity.viewModel
    }
}
