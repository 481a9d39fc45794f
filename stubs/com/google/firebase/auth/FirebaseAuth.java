package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import d.b.a.b.e.n.r;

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

    private FirebaseUser currentUser;
    private final Set<String> knownUids = new HashSet<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(GoogleAuthCredential credential) {
        try {
            // Reads the id token as plain JSON, whereas the real service verifies a signed token.
            JSONObject token = new JSONObject(credential.idToken);
            String email = token.getString("email");
            String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            boolean isNew = knownUids.add(uid);
            currentUser = new FirebaseUser(uid, email, token.optString("name", email));
            return r.c(new AuthResult(new AdditionalUserInfo(isNew)));
        } catch (JSONException | NullPointerException e) {
            return r.a(new IllegalArgumentException("The id token is malformed", e));
        }
    }

    /** Signs out. */
    public void signOut() {
        currentUser = null;
    }
}
