/*
 * Sends the page view fixed at construction to the tracking service; each invoke repeats the same
 * page view.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal class SendPageViewAction(
    private val trackingService: TrackingService,
    private val pageView: PageView.Native
) {
    suspend operator fun invoke() {
        trackingService.sendPageView(pageView)
    }
}
