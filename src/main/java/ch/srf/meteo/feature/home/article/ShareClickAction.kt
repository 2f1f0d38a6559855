/*
 * Click handler that shares the icon URI of the current display state and sends a share tracking
 * event in a new coroutine. The last click time lives in a state the caller provides, so clicks
 * within one second of the previous one do nothing.
 */
package ch.srf.meteo.feature.home.article

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.shareUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Teilt die Wetterprognose und sendet dazu ein Tracking-Event;
 * Klicks innerhalb einer Sekunde nach dem letzten Klick werden ignoriert.
 */
class ShareClickAction(
    private val lastClickTimeState: MutableLongState,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val trackingService: TrackingService,
    private val articleState: State<*>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Example: last click at 5000 ms and now 5800 ms gives 800, which is not above 1000, so
        // the click is skipped.
        if (currentTime - lastClickTimeState.longValue > 1000L) {
            coroutineScope.launch {
                trackingService.sendEvent(ContentShareTrackingEvent.WeatherReport().trackingEvent)
            }
            context.shareUri((articleState.value as ForecastDisplayState).iconUri)
        }
        // This also runs on skipped clicks, so tapping every 800 ms keeps every later tap skipped.
        lastClickTimeState.longValue = currentTime
    }
}
