/*
 * Centers the play/pause and skip controls across the full width and hides them while scrubbing is
 * active.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CenterControls(
    state: PlayerState = LocalPlayerState.current
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(), propagateMinConstraints = false, content = {
            val narrow = maxWidth.value < 288
            if (!state.isScrubbingActive) {
                // The third argument is true only at 288 dp or wider on a seekable state; at 280
                // dp it is false.
                PlayPauseSkip(
                    state,
                    Modifier.align(Alignment.Center),
                    !narrow && state.canSeek,
                    state::onControlsInteracted
                )
            }
        })
}
