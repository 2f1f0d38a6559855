package ch.srf.android.webview

import androidx.compose.runtime.I0_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observes the device online state and mirrors it into [CmsWebViewState] as an offline flag.
 */
class OnlineStateObserver(
    private val latestIsOnline: I0_2<Boolean>,
    private val state: CmsWebViewState
) {
    /**
     * Returns right after launching; collection keeps running in scope until that scope is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-runs the block when state read in it changes and skips values equal to
        // the previous one.
        val onlineFlow = snapshotFlow { latestIsOnline.value }
        val sink = OnlineStateSink(state)
        onlineFlow.onEach(sink::invoke).launchIn(scope)
    }
}
