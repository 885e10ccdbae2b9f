// Stand-in for Firebase Auth's FirebaseUser: firebase-auth is not served by the registry.
package com.google.firebase.auth;

/**
 * Unlike the library's FirebaseUser, this stub has no getUid or getPhoneNumber; only toString
 * shows them.
 */
public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ", phoneNumber=" + phoneNumber + ")";
    }
}
