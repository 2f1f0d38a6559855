package compat

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The system services the notification status is read from.
 */
class SystemServicesCompat(context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
