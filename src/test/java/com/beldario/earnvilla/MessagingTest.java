/*
 * Starts MyMessegaingService with messaging-event intents and checks what NotificationManager
 * holds under id 999.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Test
    public void messageBecomesNotification999OnTheQuizChannel() {
        // A message with a title and body becomes notification 999 on the MyNotification channel.
        // It shows both strings and carries FLAG_AUTO_CANCEL, so a tap dismisses it.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Bonus").putExtra("body", "Double coins today");
        MyMessegaingService service = Robolectric.buildService(MyMessegaingService.class, message).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(999);
        assertEquals("Bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double coins today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotification", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void aDataOnlyMessageShowsNoNotification() {
        // A message with only a data key and no title or body posts nothing under id 999.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("coins", "50");
        MyMessegaingService service = Robolectric.buildService(MyMessegaingService.class, message).create().startCommand(0, 1).get();
        assertNull(shadowOf(service.getSystemService(NotificationManager.class)).getNotification(999));
    }
}
