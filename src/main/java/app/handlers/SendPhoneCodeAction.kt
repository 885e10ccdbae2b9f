package app.handlers

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.jallalio.wearesoccers.ui.activities.AddPhoneNumberActivity
import com.jallalio.weasoccers.R
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Starts SMS verification for phoneNumber; an empty number only shows a toast and nothing is sent.
 */
class SendPhoneCodeAction(val activity: AddPhoneNumberActivity, val phoneNumber: String) : () -> Unit {
    override fun invoke() {
        if (phoneNumber.isNotEmpty()) {
            with(activity) {
                // Show progress dialog
                showProgress()
                val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance())
                val unit = TimeUnit.SECONDS
                val callbacks = AddPhoneAuthCallbacks(this@SendPhoneCodeAction)
                w.y.u.r(phoneNumber)
                w.y.u.w(activity)
                val executor: Executor = a.f.a.d.j.i.a
                w.y.u.w(callbacks)
                // Timeout is 30 seconds. Progress stays visible until one of the
                // AddPhoneAuthCallbacks methods hides it.
                instance.d(
                        phoneNumber,        // Phone number to verify
                        30L,                // Timeout duration
                        unit,               // Unit of timeout
                        callbacks,          // OnVerificationStateChangedCallbacks
                        activity,           // Activity (for callback binding)
                        executor,
                        false
                )
            }
        } else activity.showToastRes(R.string.empty_phone_number_message)
    }

}
