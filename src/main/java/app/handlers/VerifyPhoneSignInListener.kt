/*
 * Handles completion of a Firebase sign-in task for VerifyPhoneNumberActivity. It hides progress
 * in every case. On success, it submits the number for the stored user's id. On failure, it shows
 * the incorrect-code toast only when the exception is FirebaseAuthInvalidCredentialsException;
 * other failures are just logged.
 */
package app.handlers

import app.api.response.AuthResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import timber.log.Timber

class VerifyPhoneSignInListener(private val activity: VerifyPhoneNumberActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        with(activity) {
            hideProgress()
            if (task.isSuccessful) {
                // Sign in success
                val user = task.result?.user
                // The number comes from the "phoneNumber" intent extra, which
                // AddPhoneAuthCallbacks.onCodeSent sets, not from the Firebase user, so the
                // activity must have been opened with that extra or the !! throws.
                VerifyPhoneNumberActivity.viewModelOf(activity)
                        .submitPhoneNumber(
                                a.f.a.d.c.p.b.fromJson(
                                        a.f.a.d.c.p.b.prefsOf(activity).getString("user")!!,
                                        AuthResponse::class.java
                                ).userId,
                                intent.getStringExtra("phoneNumber")!!
                        )
                Timber.d("signInWithCredential $user")
            } else {
                // Sign in failed
                Timber.d("signInWithCredential:failure: " + task.exception)
                if (task.exception is FirebaseAuthInvalidCredentialsException) {
                    // The verification code entered was invalid
                    showToast(getString(R.string.incorrect_verification_code))
                }
            }
        }
    }
}
