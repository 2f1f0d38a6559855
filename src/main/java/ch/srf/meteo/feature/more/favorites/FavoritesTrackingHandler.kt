/*
 * Acts as a function object: invoke casts the incoming value according to type, then launches a
 * coroutine in scope to send it. invoke returns without waiting for that send, and failures
 * surface only inside the launched coroutine.
 */
package ch.srf.meteo.feature.more.favorites

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards tracking data to [trackingService]: type 0 handles page views, any other type handles events.
 */
class FavoritesTrackingHandler(
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val type: Int,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (type) {
            0 -> {
                // Throws ClassCastException before anything is launched if data is not a
                // PageView.Native.
                val pageView = data as PageView.Native
                scope.launch {
                    trackingService.sendPageView(pageView)
                }
            }
            else -> {
                // Throws ClassCastException here if data is not a TrackingEvent.
                val event = data as TrackingEvent
                scope.launch {
                    trackingService.sendEvent(event)
                }
            }
        }
    }
}
