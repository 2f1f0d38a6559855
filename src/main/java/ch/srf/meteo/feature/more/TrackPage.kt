/*
 * Sends one native page view unchanged through the given tracking service's sendPageView, adding
 * nothing else.
 */
package ch.srf.meteo.feature.more

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

private suspend fun trackPage(
    trackingService: TrackingService,
    pageViewData: PageView.Native,
) {
    trackingService.sendPageView(pageViewData)
}
