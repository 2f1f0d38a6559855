/*
 * Composes the rain timeline from one shared TimelineState. With a time range, it attaches scroll,
 * playback and lifecycle effects and draws the track. With a selected frame, it adds the header
 * for jumping to now and toggling play.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.launch

private fun rainTimelineContent(state: TimelineState): @Composable () -> Unit = {
    Box {
        val range = state.range
        val scrollState = state.scrollState
        if (range != null) {
            // Keyed on the state object, so the initial scroll to the selected frame runs once per
            // state rather than on each recomposition.
            LaunchedEffect(state) {
                state.scrollToSelectedFrame()
            }
            TimelineEffects(state)
            // Restarts whenever isPlaying changes, so play() is called after both a start and a
            // stop.
            LaunchedEffect(state.isPlaying) {
                state.play()
            }
            // Pausing the lifecycle clears isPlaying, which in turn restarts the playback effect
            // above.
            LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
                state.isPlaying = false
            }
            val selectedFrame = state.selectedFrame
            val time = if (selectedFrame != null) frameTime(selectedFrame) else null
            val description = state.contentDescription
            val now = state.now.value
            val isEnabled = state.isEnabled.value
            val granularity = state.selectedFrame?.granularity
            val interactionSource = rememberInteractionSource(state)
            TimelineTrack(
                scrollState,
                range,
                time,
                now,
                granularity,
                isEnabled,
                Modifier.clickable(interactionSource, indication = null, onClick = {}),
                description,
            )
        }
        val frame = state.selectedFrame
        if (frame != null) {
            val scope = rememberCoroutineScope()
            val now = state.now.value
            val isScrolling = scrollState.isScrollInProgress
            val isPlaying = state.isPlaying
            // Scrolling to now suspends, so the click callback launches it in a scope remembered
            // across recompositions.
            InfoHeader(
                null,
                frame,
                now,
                isScrolling,
                { scope.launch { state.scrollToNow() } },
                isPlaying,
                state::toggle,
            )
        }
    }
}
