package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.b.b.a0.u;

/**
 * Stand-in for Firebase Cloud Messaging's service: each delivered Intent, with the extras
 * "title" and "body", becomes a message handed to a(u).
 */
public class FirebaseMessagingService extends Service {
    /** Called with each message. */
    public void a(u message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            a(new u(intent));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
