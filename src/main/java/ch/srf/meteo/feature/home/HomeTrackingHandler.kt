/*
 * Sends home and video screen tracking from plain callbacks: each call casts its argument to the
 * type its kind expects and launches the matching suspend tracking function on the given scope, so
 * the caller never waits and the work stops when that scope is cancelled.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches home screen tracking calls on the given scope; kind selects the call. */
class HomeTrackingHandler(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds 0 and 1 serve the video player, 2 and 3 the home page through the at-start calls,
        // and any other kind sends a reached page index.
        when (kind) {
            0 -> {
                val pageView = value as PageView.Native
                scope.launch {
                    trackHomeScreenPageView(trackingService, pageView)
                }
            }
            1 -> {
                val event = value as TrackingEvent
                scope.launch {
                    trackHomeScreenEvent(trackingService, event)
                }
            }
            2 -> {
                val pageView = value as PageView.Native
                scope.launch {
                    trackHomeScreenPageViewAtStart(trackingService, pageView)
                }
            }
            3 -> {
                val event = value as TrackingEvent
                scope.launch {
                    trackHomeScreenEventAtStart(trackingService, event)
                }
            }
            else -> {
                // Each cast runs before launch, so a wrong argument type throws in the caller and
                // nothing is launched.
                val index = value as Int
                scope.launch {
                    trackHomeScreenIndex(trackingService, index)
                }
            }
        }
    }
}
