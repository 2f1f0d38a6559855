/*
 * Sends the tracking event fixed at construction to the tracking service each time it is invoked.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal class SendTrackingEventAction(
    private val trackingService: TrackingService,
    private val event: TrackingEvent
) {
    suspend operator fun invoke() {
        trackingService.sendEvent(event)
    }
}
