/*
 * Reports a back navigation to the tracking service and must be called from a coroutine because it
 * suspends.
 */
package ch.srf.meteo.feature.favorites.search

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun sendBackNavigationEvent(trackingService: TrackingService) {
    trackingService.sendNavigationEvent(NavigationEvent.Back)
}
