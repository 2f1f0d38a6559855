/*
 * Suspends while the given tracking service sends one native page view, so it needs a coroutine.
 */
package ch.srf.meteo.feature.more.homepage

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

suspend fun sendHomePagePageView(
    trackingService: TrackingService,
    pageView: PageView.Native,
) {
    trackingService.sendPageView(pageView)
}
