package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import d.b.a.b.e.n.r;

/**
 * Stand-in for Firebase Cloud Messaging's client (the messaging server can't be had here):
 * topicsSubscriberTask is the task of this device's topic subscriber.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Task<TopicsSubscriber> topicsSubscriberTask = r.c(new TopicsSubscriber());

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
