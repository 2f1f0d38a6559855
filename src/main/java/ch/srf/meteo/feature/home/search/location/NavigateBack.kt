/*
 * Suspending extension that reports a back navigation to the tracking service.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun TrackingService.navigateBack() {
    sendNavigationEvent(NavigationEvent.Back)
}
