// Stand-in for the Urban Airship SDK's AirshipNotificationProvider: builds a NotificationCompat
// notification from the alert and title of a push message; subclasses extend the builder in
// onExtendBuilder.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class AirshipNotificationProvider implements NotificationProvider {
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private final int smallIcon;
    private final int defaultAccentColor;
    private final String defaultNotificationChannel;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        this.smallIcon = configOptions.notificationIcon != 0
                ? configOptions.notificationIcon
                : context.getApplicationInfo().icon;
        this.defaultAccentColor = configOptions.notificationAccentColor;
        this.defaultNotificationChannel = configOptions.notificationChannel != null
                ? configOptions.notificationChannel
                : DEFAULT_NOTIFICATION_CHANNEL;
    }

    @Override
    public NotificationArguments onCreateNotificationArguments(Context context, PushMessage message) {
        // This stub always posts under the configured default channel, with no tag and with ids
        // counted up from 1000, whereas the Airship SDK uses the channel and the notification tag
        // that the push message itself requests.
        return new NotificationArguments(message, nextId.getAndIncrement(), null, defaultNotificationChannel);
    }

    @Override
    public NotificationResult onCreateNotification(Context context, NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        if (message.getAlert() == null || message.getAlert().isEmpty()) {
            return NotificationResult.cancel();
        }
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, arguments.getNotificationChannelId())
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getAlert())
                        .setAutoCancel(true)
                        .setSmallIcon(smallIcon)
                        .setColor(defaultAccentColor);
        return NotificationResult.notification(onExtendBuilder(context, builder, arguments).build());
    }

    /** Applies the message's defaults; subclasses call this first and then change the builder. */
    protected NotificationCompat.Builder onExtendBuilder(
            Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return builder;
    }
}
