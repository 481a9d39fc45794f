package com.google.firebase.messaging;

import d.b.a.b.e.n.r;
import d.b.a.b.l.h;

/**
 * Stand-in for Firebase Cloud Messaging's client (the messaging server can't be had here):
 * topicsSubscriberTask is the task of this device's topic subscriber.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final h<TopicsSubscriber> topicsSubscriberTask = r.c(new TopicsSubscriber());

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
