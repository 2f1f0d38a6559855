/*
 * Share click handler that records a share event and opens the system share sheet for url,
 * dropping repeated clicks. Both public constructors take the same arguments in a different order
 * and only pick the kind: kind 0 shares at once and tracks in the background, while kind 1 tracks
 * first and then shares inside one coroutine. The debounce timestamp lives in a caller-supplied
 * MutableState, so the caller controls how long it lasts and who shares it.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.shareUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DebouncedShareAction private constructor(
    val kind: Int,
    val debounceState: MutableState<Long>,
    val scope: CoroutineScope,
    val context: Context,
    val url: String,
    val trackingService: TrackingService,
) : () -> Unit {
    constructor(
        debounceState: MutableState<Long>,
        scope: CoroutineScope,
        context: Context,
        url: String,
        trackingService: TrackingService,
    ) : this(0, debounceState, scope, context, url, trackingService)

    constructor(
        debounceState: MutableState<Long>,
        scope: CoroutineScope,
        trackingService: TrackingService,
        context: Context,
        url: String,
    ) : this(1, debounceState, scope, context, url, trackingService)

    // Clicks within a second of the previous one are ignored.
    override fun invoke() {
        when (kind) {
            0 -> {
                val now = System.currentTimeMillis()
                // The gap must exceed 1000 ms: with the last click at 5000, a click at 6000 is
                // dropped and one at 6001 shares.
                if (now - debounceState.value > 1000) {
                    scope.launch { trackingService.trackShare(null) }
                    context.shareUri(Uri.parse(url))
                }
                // Dropped clicks also update the timestamp, so clicks 600 and 1200 ms after a
                // share are both dropped, because each gap is only 600 ms.
                debounceState.value = now
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - debounceState.value > 1000) {
                    scope.launch {
                        trackingService.trackShare(null)
                        context.shareUri(Uri.parse(url))
                    }
                }
                debounceState.value = now
            }
        }
    }
}
