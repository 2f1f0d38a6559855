package ch.srf.meteo.feature.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits two seconds, then marks the background permission as requested.
 */
internal suspend fun markBackgroundPermissionRequested(hasRequestedBackgroundPermission: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, the flag is never set.
    delay(2_000)
    hasRequestedBackgroundPermission.value = true
}
