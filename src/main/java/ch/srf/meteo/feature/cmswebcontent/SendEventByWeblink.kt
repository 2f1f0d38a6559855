/*
 * Forwards a tracking event unchanged to the tracking service, suspending until sendEvent returns.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendEventByWeblink(trackingService: TrackingService, event: TrackingEvent) {
    trackingService.sendEvent(event)
}
