package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Messaging's step that subscribes the topic subscriber to one topic. */
public class TopicSubscription implements SuccessContinuation<TopicsSubscriber, Void> {
    private final String topic;

    public TopicSubscription(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }
}
