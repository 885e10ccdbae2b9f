/*
 * Starts a new phone verification for VerifyPhoneNumberActivity with a 30-second timeout and hands
 * the outcome to VerifyPhoneAuthCallbacks, which read the activity and number back from this
 * action. A null or empty number only shows the empty-number toast.
 */
package app.handlers

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import java.util.concurrent.TimeUnit

class ResendPhoneCodeAction(
        val activity: VerifyPhoneNumberActivity,
        val phoneNumber: String?
) : () -> Unit {
    override fun invoke() {
        // Because phoneNumber is a val, Kotlin smart-casts it to non-null inside this branch.
        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
            val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance())
            val unit = TimeUnit.SECONDS
            val callbacks = VerifyPhoneAuthCallbacks(this@ResendPhoneCodeAction)
            PhoneAuthProvider.getInstance(instance).verifyPhoneNumber(
                    phoneNumber,        // Phone number to verify
                    30L,                // Timeout duration
                    unit,               // Unit of timeout
                    activity,           // Activity (for callback binding)
                    callbacks           // OnVerificationStateChangedCallbacks
            )
        } else activity.showToastRes(R.string.empty_phone_number_message)
    }

}
