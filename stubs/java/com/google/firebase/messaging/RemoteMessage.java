// Stand-in for Firebase Cloud Messaging's message: read from the extras of a delivered intent,
// where "from" names the sender, "notification.body" carries a notification payload's body and
// every other string extra is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        from = extras.getString(EXTRA_FROM);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Every string extra except from and notification.body becomes data here, whereas the
            // SDK also leaves out reserved keys such as collapse_key and message_type.
            if (value instanceof String && !key.equals(EXTRA_FROM) && !key.equals(EXTRA_NOTIFICATION_BODY)) {
                data.put(key, (String) value);
            }
        }
        notification = extras.containsKey(EXTRA_NOTIFICATION_BODY)
                ? new Notification(extras.getString(EXTRA_NOTIFICATION_BODY)) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
