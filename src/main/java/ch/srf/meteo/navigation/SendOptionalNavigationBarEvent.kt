package ch.srf.meteo.navigation

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

/**
 * Sends a navigation bar event if a tracking service is available.
 */
internal suspend fun sendOptionalNavigationBarEvent(service: TrackingService?) {
    // With a null service nothing is sent and no error is raised.
    service?.sendNavigationEvent(NavigationEvent.NavigationBar)
}
