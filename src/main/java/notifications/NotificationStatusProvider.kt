package notifications

import compat.SystemServicesCompat

/**
 * Written from its callers (SwitchingProvider, MeteoTrackingDataProvider): tells tracking whether
 * the app's notifications are switched on (notifications.manager.areNotificationsEnabled()).
 */
class NotificationStatusProvider(val notifications: SystemServicesCompat)
