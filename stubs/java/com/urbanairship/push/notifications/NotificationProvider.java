// Stand-in for the Urban Airship SDK's NotificationProvider: turns a push message into a
// notification.
package com.urbanairship.push.notifications;

import android.content.Context;

import com.urbanairship.push.PushMessage;

public interface NotificationProvider {
    String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    NotificationArguments onCreateNotificationArguments(Context context, PushMessage message);

    NotificationResult onCreateNotification(Context context, NotificationArguments arguments);
}
