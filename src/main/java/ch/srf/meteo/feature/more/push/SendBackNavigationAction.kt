/*
 * Reports a back navigation event to the tracking service once per invoke, suspending while it is
 * sent.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

internal class SendBackNavigationAction(
    private val trackingService: TrackingService
) {
    suspend operator fun invoke() {
        trackingService.sendNavigationEvent(NavigationEvent.Back)
    }
}
