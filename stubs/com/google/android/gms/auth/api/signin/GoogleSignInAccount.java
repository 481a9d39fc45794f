package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account: f is its id token. */
public class GoogleSignInAccount {
    public final String f;

    public GoogleSignInAccount(String idToken) {
        this.f = idToken;
    }
}
