/*
 * Routes one callback through a kind code, and the kind decides what `first` and `second` hold.
 * Kinds 0 and 1 start a coroutine in the given scope to send a page view or an event through the
 * tracking service. Any other kind turns measured layout coordinates into dp with the given
 * density and writes the result into a size state. A mismatch between the kind and the argument
 * types throws ClassCastException at the casts.
 */
package ch.srf.meteo.feature.more.push

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushSettingsCallback(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val trackingService = second as TrackingService
                val pageView = value as PageView.Native
                // `launch` returns at once, so `invoke` never waits for sending to finish.
                scope.launch { trackingService.sendPageView(pageView) }
            }

            1 -> {
                val scope = first as CoroutineScope
                val trackingService = second as TrackingService
                val event = value as TrackingEvent
                scope.launch { trackingService.sendEvent(event) }
            }

            else -> {
                val density = first as Density
                @Suppress("UNCHECKED_CAST")
                val sizeState = second as MutableState<DpSize>
                val coordinates = value as LayoutCoordinates
                // Stores the measured layout size converted to dp.
                val size = with(density) {
                    // For example, at density 2.0 a 200×100 px layout becomes 100×50 dp.
                    DpSize(coordinates.size.width.toDp(), coordinates.size.height.toDp())
                }
                // Writing the state lets composables that read it recompose with the new size.
                sizeState.value = size
            }
        }
    }
}
