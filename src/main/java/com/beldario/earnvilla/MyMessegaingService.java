package com.beldario.earnvilla;

import android.app.Notification;
import android.os.Bundle;

import b.h.e.i;
import b.h.e.m;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.b.b.a0.u;

/**
 * Shows each incoming message as a notification under channel "MyNotifications".
 */
public class MyMessegaingService extends FirebaseMessagingService {
    @Override
    public void a(u remoteMessage) {

        String title = remoteMessage.o().a;
        String msg = remoteMessage.o().b;

        i notificationBuilder = new i(this,"MyNotifications");
        notificationBuilder.b(title);
        notificationBuilder.N.icon = R.drawable.logo512;
        // The notification is dismissed when tapped.
        notificationBuilder.a(true);
        notificationBuilder.a(msg);


        m managerCompat = new m(this);
        Notification notification = notificationBuilder.a();
        Bundle extras = notification.extras;
        //Side-channel notifications are queued through the manager instead of posted directly
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // Every message uses id 999, so each new notification replaces the previous one
            // instead of stacking.
            managerCompat.a(new m.a_2(managerCompat.a_5.getPackageName(), 999, null, notification));
            managerCompat.b_4.cancel(null, 999);
        } else {
            managerCompat.b_4.notify(null, 999, notification);
        }
    }
}
