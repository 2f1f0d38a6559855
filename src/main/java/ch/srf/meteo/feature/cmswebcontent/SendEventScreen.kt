/*
 * Passes the given tracking event unchanged to the tracking service's sendEvent, suspending
 * meanwhile.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendEventScreen(trackingService: TrackingService, event: TrackingEvent) {
    trackingService.sendEvent(event)
}
