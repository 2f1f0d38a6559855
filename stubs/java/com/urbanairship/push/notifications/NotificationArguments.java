// Stand-in for the Urban Airship SDK's NotificationArguments: the message and the id, tag and
// channel a notification is posted under.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final PushMessage message;
    private final int notificationId;
    private final String notificationTag;
    private final String notificationChannelId;

    public NotificationArguments(PushMessage message, int notificationId, String notificationTag, String notificationChannelId) {
        this.message = message;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
        this.notificationChannelId = notificationChannelId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationTag() {
        return notificationTag;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }
}
