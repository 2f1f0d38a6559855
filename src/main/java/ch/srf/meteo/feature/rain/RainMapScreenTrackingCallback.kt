/*
 * Adapts page views and tracking events into function-typed callbacks that return at once and do
 * the tracking in a coroutine launched on the given scope. When no TrackingService is supplied,
 * each launched coroutine does nothing.
 */
package ch.srf.meteo.feature.rain

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RainMapScreenTrackingCallback(private val scope: CoroutineScope, private val trackingService: TrackingService?) : (PageView) -> Unit {

    override fun invoke(pageView: PageView) {
        scope.launch {
            // The null check runs inside the coroutine, so a coroutine is launched even when there
            // is no service.
            trackingService?.let { trackPageView(it, pageView) }
        }
    }
}

internal class RainMapScreenEventCallback(private val scope: CoroutineScope, private val trackingService: TrackingService?) : (TrackingEvent) -> Unit {

    override fun invoke(event: TrackingEvent) {
        scope.launch {
            trackingService?.let { trackEvent(it, event) }
        }
    }
}
