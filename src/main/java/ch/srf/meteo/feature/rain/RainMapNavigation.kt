/*
 * Suspending helper that reports a back navigation to the given tracking service.
 */
package ch.srf.meteo.feature.rain

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun trackBack(trackingService: TrackingService) {
    trackingService.sendNavigationEvent(NavigationEvent.Back)
}
