/*
 * Inline suspend helper that hands one tracking event straight to the tracking service.
 */
package ch.srf.meteo.feature.favorites

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend inline fun sendFavoritesEvent(service: TrackingService, event: TrackingEvent) {
    service.sendEvent(event)
}
