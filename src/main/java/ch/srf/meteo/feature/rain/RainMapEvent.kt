/*
 * Suspending wrapper that passes a tracking event unchanged to the given tracking service.
 */
package ch.srf.meteo.feature.rain

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun trackEvent(trackingService: TrackingService, event: TrackingEvent) {
    trackingService.sendEvent(event)
}
