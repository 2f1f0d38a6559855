/*
 * Provides the player's duration as a Kotlin Duration that recomposes as it changes, mapping an
 * unknown value to zero.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.media3.common.C
import androidx.media3.common.Player

import ch.alririo.pillarbox.player.durationAsFlow

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun Player.safeDurationAsState(): Duration {
    // Remembered per player so recomposition reuses the flow; the initial value is the player's
    // current duration in milliseconds.
    val duration = remember(this@safeDurationAsState) { this@safeDurationAsState.durationAsFlow() }
        .collectAsState(initial = this@safeDurationAsState.duration).value
    return if (duration == C.TIME_UNSET) {
        // The duration is unknown (TIME_UNSET), so zero is returned
        Duration.ZERO
    } else {
        duration.toDuration(DurationUnit.MILLISECONDS)
    }
}
