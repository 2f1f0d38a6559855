/*
 * Wraps either a page view or a navigation event in one sealed type.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView

internal sealed interface PageImpression{
    data class PageViewElement(val pageView: PageView) :PageImpression
    data class NavigationElement(val event: NavigationEvent):PageImpression
}
