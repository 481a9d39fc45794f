package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's RemoteMessage: its notification part is null for a data-only
 * message (one with neither a title nor a body).
 */
public class RemoteMessage {
    private final Intent intent;

    public RemoteMessage(Intent intent) {
        this.intent = intent;
    }

    public Notification getNotification() {
        if (!intent.hasExtra("title") && !intent.hasExtra("body")) {
            return null;
        }
        return new Notification(intent.getStringExtra("title"), intent.getStringExtra("body"));
    }

    /** A message's notification: its title and body. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
