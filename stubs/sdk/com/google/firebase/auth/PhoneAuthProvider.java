// Stand-in for Firebase Auth's PhoneAuthProvider: firebase-auth is not served by the registry and no
// SMS can be sent here. Each verification gets a random 6-digit code, written to the log and
// readable through codeFor / lastCodeFor.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Sent verifications: verification id to {phone number, code}. */
    private static final Map<String, String[]> SENT = new HashMap<>();
    /** Newest verification id per phone number. */
    private static final Map<String, String> LAST_ID = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * auth is ignored in this stub; the library gives the provider of that FirebaseAuth.
     */
    public static PhoneAuthProvider getInstance(FirebaseAuth auth) {
        return INSTANCE;
    }

    /**
     * Sends a new code to phoneNumber (E.164: "+" then 8 to 15 digits) and reports onCodeSent, or
     * onVerificationFailed for a malformed number, on the main looper.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        // timeout, unit and activity are ignored in this stub; the library waits up to the timeout
        // to read the SMS itself.
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{8,15}")) {
            FirebaseException e = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect.");
            main.post(() -> callbacks.onVerificationFailed(e));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        synchronized (SENT) {
            SENT.put(verificationId, new String[]{phoneNumber, code});
            LAST_ID.put(phoneNumber, verificationId);
        }
        Log.i(TAG, "SMS code for " + phoneNumber + " (verification " + verificationId + "): " + code);
        ForceResendingToken token = new ForceResendingToken();
        // Only onCodeSent or onVerificationFailed fire here; the library can also call
        // onVerificationCompleted when it verifies the number without a typed code.
        main.post(() -> callbacks.onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code sent for verificationId, or null if no such verification was started. */
    public static String codeFor(String verificationId) {
        synchronized (SENT) {
            String[] sent = SENT.get(verificationId);
            return sent == null ? null : sent[1];
        }
    }

    /** The code of the newest verification sent to phoneNumber, or null. */
    public static String lastCodeFor(String phoneNumber) {
        synchronized (SENT) {
            return codeFor(LAST_ID.get(phoneNumber));
        }
    }

    static String phoneFor(String verificationId) {
        synchronized (SENT) {
            String[] sent = SENT.get(verificationId);
            return sent == null ? null : sent[0];
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
