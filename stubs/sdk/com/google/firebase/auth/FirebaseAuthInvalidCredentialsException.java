// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: firebase-auth is not served
// by the registry.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        // The error code is folded into the message here; the library keeps it apart, behind
        // getErrorCode.
        super(errorCode + ": " + detailMessage);
    }
}
