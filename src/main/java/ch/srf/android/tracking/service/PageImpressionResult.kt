/*
 * Pairs a page view with an optional navigation event.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView

internal data class PageImpressionResult(
    val pageView: PageView,
    val navigationEvent: NavigationEvent?
)
