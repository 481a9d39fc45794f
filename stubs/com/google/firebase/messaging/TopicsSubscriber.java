package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import d.b.a.b.e.n.r;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Messaging's topic subscriber: keeps the topics this device is on. */
public class TopicsSubscriber {
    public final Set<String> topics = new LinkedHashSet<>();

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // Succeeds at once and offline, unlike Firebase, whose task waits for the server to
        // answer.
        return r.c(null);
    }
}
