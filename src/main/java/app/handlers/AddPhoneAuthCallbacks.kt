/*
 * Handles the outcomes of a phone verification started by SendPhoneCodeAction, and reads the
 * activity and phone number from that action. When a code is sent, it hides progress and opens
 * VerifyPhoneNumberActivity for a result, passing the verification id and the number as extras.
 * Automatic verification submits the number straight through the AddPhoneNumberActivity view
 * model. Failure hides progress and may show a toast.
 */
package app.handlers

import android.content.Intent
import app.api.response.AuthResponse
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.jallalio.wearesoccers.ui.activities.AddPhoneNumberActivity
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import timber.log.Timber

class AddPhoneAuthCallbacks(
        private val action: SendPhoneCodeAction
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        Timber.d("onCodeSent: $verificationId")
        action.activity.hideProgress()
        with(action) {
            val intent = Intent(activity, VerifyPhoneNumberActivity::class.java)
            intent.putExtra("verificationId", verificationId)
            intent.putExtra("phoneNumber", phoneNumber)
            // Request code 1 is the code the activity gets back in onActivityResult when the
            // verify screen returns.
            activity.startActivityForResult(intent, 1)
        }
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        action.activity.hideProgress()
        Timber.d("onVerificationCompleted")
        // The user id is taken from the AuthResponse that a.f.a.d.c.p.b.fromJson returns for the
        // stored "user" string; the !! throws if that string is absent.
        AddPhoneNumberActivity.viewModelOf(action.activity)
                .submitPhoneNumber(
                        a.f.a.d.c.p.b.fromJson(
                                a.f.a.d.c.p.b.prefsOf(action.activity).getString("user")!!,
                                AuthResponse::class.java
                        ).userId,
                        action.phoneNumber
                )
    }

    override fun onVerificationFailed(e: FirebaseException) {
        with(action.activity) {
            hideProgress()
            Timber.d("onVerificationFailed ${e.localizedMessage}")
            when (e) {
                is FirebaseAuthInvalidCredentialsException ->
                    showToastRes(R.string.invalid_phone)
                is FirebaseTooManyRequestsException -> {
                    // The SMS quota for the project has been exceeded
                }
            }
        }
    }

}
