package app.handlers

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * phoneNumber may be null; a null or empty number only shows a toast and nothing is sent.
 */
class ResendPhoneCodeAction(
        val activity: VerifyPhoneNumberActivity,
        val phoneNumber: String?
) : () -> Unit {
    override fun invoke() {
        // No progress is shown here, yet VerifyPhoneAuthCallbacks hides progress on every outcome.
        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
            val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance())
            val unit = TimeUnit.SECONDS
            val callbacks = VerifyPhoneAuthCallbacks(this@ResendPhoneCodeAction)
            w.y.u.r(phoneNumber)
            w.y.u.w(activity)
            val executor: Executor = a.f.a.d.j.i.a
            w.y.u.w(callbacks)
            // Same 30-second timeout as the first send.
            instance.d(
                    phoneNumber,        // Phone number to verify
                    30L,                // Timeout duration
                    unit,               // Unit of timeout
                    callbacks,          // OnVerificationStateChangedCallbacks
                    activity,           // Activity (for callback binding)
                    executor,
                    false
            )
        } else activity.showToastRes(R.string.empty_phone_number_message)
    }

}
