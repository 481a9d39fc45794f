package com.google.firebase.auth;

/** Stand-in for Firebase Auth's additional user info: new on the account's first sign-in. */
public class AdditionalUserInfo {
    private final boolean isNewUser;

    public AdditionalUserInfo(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
