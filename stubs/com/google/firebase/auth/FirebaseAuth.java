package com.google.firebase.auth;

import d.b.a.b.e.n.r;
import d.b.a.b.l.h;
import d.b.b.o.e_2;
import d.b.b.o.j0.c0;
import d.b.b.o.j0.f0;
import d.b.b.o.j0.j0;
import d.b.b.o.v;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth: signs in with a Google id token. Each account keeps one uid, and
 * only its first sign-in counts as a new user (the accounts seen are remembered, as the auth
 * server does).
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    public j0 f;
    private final Set<String> knownUids = new HashSet<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized h<e_2> a(v credential) {
        try {
            JSONObject token = new JSONObject(credential.a);
            String email = token.getString("email");
            String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            boolean isNew = knownUids.add(uid);
            f = new j0(new f0(uid, email, token.optString("name", email)));
            return r.c(new e_2(new c0(isNew)));
        } catch (JSONException | NullPointerException e) {
            return r.a(new IllegalArgumentException("The id token is malformed", e));
        }
    }

    /** Signs out. */
    public void b() {
        f = null;
    }
}
