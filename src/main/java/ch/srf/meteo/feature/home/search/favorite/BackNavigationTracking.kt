/*
 * Reports a back navigation event to the given tracking service, so callers must already be inside
 * a coroutine.
 */
package ch.srf.meteo.feature.home.search.favorite

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun sendBackNavigation(trackingService: TrackingService) {
    trackingService.sendNavigationEvent(NavigationEvent.Back)
}
