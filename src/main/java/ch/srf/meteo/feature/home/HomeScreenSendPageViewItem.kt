/*
 * Passes a native page view straight to the tracking service, with the same body as
 * trackHomeScreenPageView.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun trackHomeScreenPageViewAtStart(
    trackingService: TrackingService,
    pageView: PageView.Native
) {
    trackingService.sendPageView(pageView)
}
