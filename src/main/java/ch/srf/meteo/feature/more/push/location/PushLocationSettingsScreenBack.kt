/*
 * Forwards a back-navigation event to the given tracking service and returns that call's result.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendNavigationBack(trackingService: TrackingService) =
    trackingService.sendNavigationEvent(NavigationEvent.Back)
