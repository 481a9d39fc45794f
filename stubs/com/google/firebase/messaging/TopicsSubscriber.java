package com.google.firebase.messaging;

import d.b.a.b.e.n.r;
import d.b.a.b.l.h;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Messaging's topic subscriber: keeps the topics this device is on. */
public class TopicsSubscriber {
    public final Set<String> topics = new LinkedHashSet<>();

    public synchronized h<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return r.c(null);
    }
}
