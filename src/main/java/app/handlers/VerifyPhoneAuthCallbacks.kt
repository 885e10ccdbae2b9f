/*
 * Handles verification outcomes for a code resent through ResendPhoneCodeAction, reaching the
 * activity and the number through that host. When a code is sent, it stores the new id in the
 * activity's verificationId, replacing the previous value, and hides progress. Automatic
 * verification submits the number through the activity's view model without any entered code.
 * Failure hides progress and shows a toast for an invalid number.
 */
package app.handlers

import app.api.response.AuthResponse
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import timber.log.Timber

class VerifyPhoneAuthCallbacks(private val host: ResendPhoneCodeAction) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        // Save verification ID so we can use it later
        Timber.d("onCodeSent: $verificationId")
        with(host.activity) {
            this.verificationId = verificationId
            hideProgress()
        }
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        with(host) {
            activity.hideProgress()
            Timber.d("onVerificationCompleted")
            // phoneNumber!! holds here because ResendPhoneCodeAction starts verification only with
            // a non-null, non-empty number.
            VerifyPhoneNumberActivity.viewModelOf(activity)
                    .submitPhoneNumber(
                            a.f.a.d.c.p.b.fromJson(
                                    a.f.a.d.c.p.b.prefsOf(activity).getString("user")!!,
                                    AuthResponse::class.java
                            ).userId,
                            phoneNumber!!
                    )
        }

    }

    override fun onVerificationFailed(e: FirebaseException) {
        with(host.activity) {
            hideProgress()
            Timber.d("onVerificationFailed ${e.localizedMessage}")
            // Any other failure type, including an exceeded SMS quota, only hides progress and
            // logs.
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
