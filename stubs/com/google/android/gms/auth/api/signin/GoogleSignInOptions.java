package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import d.b.a.b.b.a.e.d.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Sign-In's options: the scopes and flags that a sign-in asks for. */
public class GoogleSignInOptions {
    public static final String o = "openid";
    public static final String p = "profile";
    public static final String q = "https://www.googleapis.com/auth/games";
    public static final String r_2 = "https://www.googleapis.com/auth/games_lite";
    /** The default sign-in: the id, no other scopes. */
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3, new ArrayList<>(), null,
            false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList e;
    public final Account f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final String j;
    public final String k;
    public final ArrayList<a_2> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, a_2> extensions,
                               String logSessionId) {
        this.e = scopes;
        this.f = account;
        this.g = idTokenRequested;
        this.h = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, a_2> a(ArrayList<a_2> extensions) {
        Map<Integer, a_2> map = new HashMap<>();
        if (extensions != null) {
            for (a_2 extension : extensions) {
                map.put(extension.type, extension);
            }
        }
        return map;
    }
}
