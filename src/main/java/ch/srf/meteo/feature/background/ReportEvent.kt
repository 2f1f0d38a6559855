/*
 * Suspend wrapper that hands one tracking event to the service's sendEvent.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun reportEvent(service: TrackingService, event: TrackingEvent) {
    service.sendEvent(event)
}
