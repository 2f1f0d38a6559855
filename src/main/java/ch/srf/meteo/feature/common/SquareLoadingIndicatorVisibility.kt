package ch.srf.meteo.feature.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits for the short delay and then makes the progress indicator visible.
 *
 * @param visible the boolean state which will control the visibility of the given indicator.
 */
private suspend fun showProgressIndicatorAfterDelay(visible: MutableState<Boolean>) {
    // Cancellable, so if the caller is cancelled first, visible stays unchanged.
    delay(shortDelay)
    visible.value = true
}
