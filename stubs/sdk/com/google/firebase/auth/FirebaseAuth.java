// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by the registry, and its
// service can't be reached here. Signs in with phone credentials checked against the codes
// PhoneAuthProvider sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** Users signed in so far, by phone number, so one number keeps one uid. */
    private static final Map<String, FirebaseUser> USERS = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The app is ignored in this stub, unlike the library, which keeps one FirebaseAuth per
     * FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    /** Succeeds when the credential's code is the one sent for its verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.phoneFor(credential.getVerificationId());
        String code = PhoneAuthProvider.codeFor(credential.getVerificationId());
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_ID", "The verification ID is invalid."));
        }
        if (!code.equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."));
        }
        FirebaseUser user;
        synchronized (USERS) {
            user = USERS.get(phoneNumber);
            if (user == null) {
                user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), phoneNumber);
                USERS.put(phoneNumber, user);
            }
        }
        FirebaseUser signedIn = user;
        // The task is already complete here; the library's task completes only after the service
        // replies.
        return Tasks.forResult(() -> signedIn);
    }
}
