/*
 * Shares the forecast URI from the current content state and records the share. Tracking runs in a
 * launched coroutine, so shareUri is called without waiting for it.
 */
package ch.srf.meteo.feature.localforecast

import android.content.Context
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.shareUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val uiState: Content,
    private val trackingService: TrackingService,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            trackLocalForecastShare(trackingService)
        }
        context.shareUri(uiState.shareUri)
    }
}
