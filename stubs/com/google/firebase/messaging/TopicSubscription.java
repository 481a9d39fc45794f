package com.google.firebase.messaging;

import d.b.a.b.l.g;
import d.b.a.b.l.h;

/** Stand-in for Firebase Messaging's step that subscribes the topic subscriber to one topic. */
public class TopicSubscription implements g<TopicsSubscriber, Void> {
    private final String topic;

    public TopicSubscription(String topic) {
        this.topic = topic;
    }

    @Override
    public h<Void> a(TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }
}
