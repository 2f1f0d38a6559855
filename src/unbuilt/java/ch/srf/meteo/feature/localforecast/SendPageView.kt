/*
 * Passes a native page view unchanged to the injected tracking service.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.pageview.PageView

internal suspend fun LocalForecastFragment.sendPageView(
    pageView: PageView.Native,
) {
    trackingService.sendPageView(pageView)
}
