package ch.srf.meteo.feature.common.refresh

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RefreshState {
    private val _isRefreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshingState.asStateFlow()

    /**
     * Triggers the refresh process.
     *
     * @param durationMs How long isRefreshing stays true after [logic] has completed.
     * @param logic The work to run while refreshing.
     */
    suspend fun setRefreshing(durationMs: Long, logic: suspend () -> Unit) {
        // If logic throws or the coroutine is cancelled, the reset below still runs and
        // isRefreshing returns to false.
        _isRefreshingState.value = true
        try {
            logic()
            // A zero or negative durationMs returns at once.
            delay(durationMs)
        } finally {
            _isRefreshingState.value = false
        }
    }
}
