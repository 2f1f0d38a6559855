/*
 * Inline suspend helper that hands a native page view straight to the tracking service.
 */
package ch.srf.meteo.feature.favorites

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend inline fun sendFavoritesPageView(service: TrackingService, page: PageView.Native) {
    service.sendPageView(page)
}
