// Stand-in for the Urban Airship SDK's PushManager: keeps the push and user-notification flags,
// gives the channel id, and shows a push message handed to it through its notification provider.
package com.urbanairship.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UALog;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationProvider;
import com.urbanairship.push.notifications.NotificationResult;

public class PushManager {
    private final Context context;
    private final AirshipChannel channel;
    private boolean pushEnabled = true;
    private boolean userNotificationsEnabled;
    private NotificationProvider notificationProvider;

    public PushManager(Context context, AirshipConfigOptions options, AirshipChannel channel) {
        this.context = context;
        this.channel = channel;
        this.notificationProvider = new AirshipNotificationProvider(context, options);
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    /**
     * Only the two flags count here; the SDK's isOptIn also needs a push token and notifications
     * allowed in the system settings.
     */
    public boolean isOptIn() {
        return pushEnabled && userNotificationsEnabled;
    }

    /**
     * Here the id exists at once, a random UUID made with the channel; in the SDK it stays null
     * until the channel is registered.
     */
    public String getChannelId() {
        return channel.getId();
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(NotificationProvider provider) {
        this.notificationProvider = provider;
    }

    /**
     * Where the SDK's push receiver hands an incoming message on: builds the notification through
     * the provider and posts it with Android's NotificationManager. Returns the notification id,
     * or -1 when nothing was posted.
     */
    public int deliverPush(PushMessage message) {
        if (!isOptIn() || notificationProvider == null) {
            UALog.d("Push not opted in, dropping message: %s", message);
            return -1;
        }
        NotificationArguments arguments = notificationProvider.onCreateNotificationArguments(context, message);
        NotificationResult result = notificationProvider.onCreateNotification(context, arguments);
        if (result.getStatus() != NotificationResult.OK || result.getNotification() == null) {
            return -1;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(arguments.getNotificationChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(
                    arguments.getNotificationChannelId(),
                    arguments.getNotificationChannelId(),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(arguments.getNotificationTag(), arguments.getNotificationId(), result.getNotification());
        return arguments.getNotificationId();
    }
}
