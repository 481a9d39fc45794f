/*
 * Turns the title and body of each received cloud message into a local notification, posted
 * through NotificationManagerCompat.
 */
package com.beldario.earnvilla;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows each incoming message's notification part as a notification on channel "MyNotification",
 * which quiz_main creates; a data-only message has none and shows nothing.
 */
public class MyMessegaingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }

        String title = remoteMessage.getNotification().getTitle();
        String msg = remoteMessage.getNotification().getBody();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"MyNotification");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.logo512);
        // The notification is removed when the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(msg);


        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        Notification notification = notificationBuilder.build();
        // Because the id 999 is fixed, each new message replaces any notification still showing
        // from the previous one instead of adding another.
        managerCompat.notify(999, notification);
    }
}
