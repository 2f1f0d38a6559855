/*
 * Passes a tracking event unchanged to the given tracking service and returns that call's result.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendEvent(trackingService: TrackingService, event: TrackingEvent) =
    trackingService.sendEvent(event)
