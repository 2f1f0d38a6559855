/*
 * Sends an already built tracking event to the tracking service, suspending until that call
 * returns.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun trackHomeScreenEvent(
    trackingService: TrackingService,
    event: TrackingEvent
) {
    trackingService.sendEvent(event)
}
