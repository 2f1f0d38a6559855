/*
 * Suspend wrapper that hands one web page view to the service's sendPageView.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun reportPageView(service: TrackingService, view: PageView.Web) {
    service.sendPageView(view)
}
