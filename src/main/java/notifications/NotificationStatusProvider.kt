package notifications

import compat.SystemServicesCompat

/**
 * Tells tracking whether the app's notifications are switched on
 * (notifications.manager.areNotificationsEnabled()).
 */
class NotificationStatusProvider(val notifications: SystemServicesCompat)
