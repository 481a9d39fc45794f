package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in result: its additional user info tells whether the user is new. */
public class AuthResult {
    private final AdditionalUserInfo additionalUserInfo;

    public AuthResult(AdditionalUserInfo additionalUserInfo) {
        this.additionalUserInfo = additionalUserInfo;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
