/*
 * Runs refreshAction synchronously, then holds isRefreshing true for 400 ms before clearing it.
 */
package ch.srf.meteo.feature.common.refresh

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class RefreshEffect(
    private val refreshAction: () -> Unit,
    private val isRefreshing: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        refreshAction()
        isRefreshing.value = true
        // Cancellation during this delay skips the reset below.
        delay(400.milliseconds)
        isRefreshing.value = false
    }
}
