package com.google.firebase.messaging;

import d.b.a.b.e.n.r;
import d.b.a.b.l.h;
import d.b.b.a0.c0;

/**
 * Stand-in for Firebase Cloud Messaging's client (the messaging server can't be had here):
 * f is the task of this device's topic subscriber.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final h<c0> f = r.c(new c0());

    public static synchronized FirebaseMessaging a() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
