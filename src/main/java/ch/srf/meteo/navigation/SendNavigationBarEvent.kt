/*
 * Reports a NavigationBar event to the given tracking service, which must be non-null.
 */
package ch.srf.meteo.navigation

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendNavigationBarEvent(service: TrackingService) {
    service.sendNavigationEvent(NavigationEvent.NavigationBar)
}
