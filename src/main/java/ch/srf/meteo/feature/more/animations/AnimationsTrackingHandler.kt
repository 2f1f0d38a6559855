/*
 * Forwards one value to the tracking service, either as a page view or as an event depending on
 * kind. The send runs in a coroutine on the given scope, so invoke returns without waiting for it.
 */
package ch.srf.meteo.feature.more.animations

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 sends a page view, any other kind sends a tracking event
class AnimationsTrackingHandler(
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast runs before launch, so a null or wrong-typed value throws to the caller
                // and nothing is sent.
                val pageView = value as PageView.Native
                scope.launch {
                    trackingService.sendPageView(pageView)
                }
            }
            else -> {
                // Any kind other than 0, including negative values, lands here and expects a
                // TrackingEvent.
                val event = value as TrackingEvent
                scope.launch {
                    trackingService.sendEvent(event)
                }
            }
        }
    }
}
