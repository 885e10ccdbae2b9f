/*
 * Begins phone verification for AddPhoneNumberActivity. With a non-empty number, it shows progress
 * and asks PhoneAuthProvider to verify that number with a 30-second timeout, sending the outcome
 * to AddPhoneAuthCallbacks, which read the activity and number from this action. An empty number
 * only shows the empty-number toast and starts nothing.
 */
package app.handlers

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.jallalio.wearesoccers.ui.activities.AddPhoneNumberActivity
import com.jallalio.weasoccers.R
import java.util.concurrent.TimeUnit

class SendPhoneCodeAction(val activity: AddPhoneNumberActivity, val phoneNumber: String) : () -> Unit {
    override fun invoke() {
        if (phoneNumber.isNotEmpty()) {
            with(activity) {
                // Show progress dialog
                showProgress()
                val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance())
                val unit = TimeUnit.SECONDS
                // this@SendPhoneCodeAction is needed because, inside with(activity), a bare this
                // would refer to the activity.
                val callbacks = AddPhoneAuthCallbacks(this@SendPhoneCodeAction)
                PhoneAuthProvider.getInstance(instance).verifyPhoneNumber(
                        phoneNumber,        // Phone number to verify
                        30L,                // Timeout duration
                        unit,               // Unit of timeout
                        activity,           // Activity (for callback binding)
                        callbacks           // OnVerificationStateChangedCallbacks
                )
            }
        } else activity.showToastRes(R.string.empty_phone_number_message)
    }

}
