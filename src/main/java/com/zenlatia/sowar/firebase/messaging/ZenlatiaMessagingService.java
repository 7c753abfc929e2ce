/*
 * Receives push messages and turns each one that has a notification payload into a system
 * notification. The notification shows the payload body, and tapping it opens MainActivity.
 * onMessageReceived filters the messages and passes the body to showNotification. showNotification
 * builds the tap intent, picks the icon through getNotificationIcon and posts through the
 * NotificationManager.
 */
package com.zenlatia.sowar.firebase.messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.util.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ZenlatiaMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Data-only messages with no notification part produce nothing. Only the body is
            // passed on; the payload's title is dropped, and showNotification uses the app name as
            // the title instead.
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    public final int getNotificationIcon() {
        // Lollipop and later get the dedicated status-bar icon; earlier releases fall back to the
        // logo drawable.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                R.drawable.ic_stat_ic_notification : R.drawable.logo;
    }

    public final void showNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an already running MainActivity to the front and closes the activities
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so the first tap uses it up.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(Utils.getString(R.string.sowar_app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The fixed id 0 makes each new notification replace the one already shown instead of
            // adding a second.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
