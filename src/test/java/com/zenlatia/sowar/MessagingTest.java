/*
 * Hands messages straight to the messaging service as start intents and checks what reaches the
 * notification manager. A message with a notification body posts exactly one notification, titled
 * with the app name, whose tap opens main. A message carrying only data pairs posts nothing.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.firebase.messaging.ZenlatiaMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Robolectric's shadow of this manager records every posted notification, and the tests read
     * them back from it.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment
            .getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void notificationMessagePostsItsBodyUnderTheAppNameOpeningMain() {
        deliver(new Intent().putExtra(RemoteMessage.EXTRA_FROM, "sender")
                .putExtra(RemoteMessage.EXTRA_NOTIFICATION_BODY, "New wallpapers")
                .putExtra("album", "101"));

        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sowar", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent; its shadow returns the intent it wraps.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        deliver(new Intent().putExtra(RemoteMessage.EXTRA_FROM, "sender").putExtra("album", "101"));

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private static void deliver(Intent message) {
        // create() followed by startCommand delivers the intent as a start of the service; flags 0
        // and start id 1 describe a single first delivery.
        Robolectric.buildService(ZenlatiaMessagingService.class, message).create().startCommand(0, 1);
    }
}
