/*
 * Draws a row of playback controls from a PlayerState: playlist skip buttons, seek buttons and one
 * central play, pause or replay button. PlayPauseSkip reads the state's status, position, duration
 * and playlist flags on each composition to choose which buttons appear and whether they look
 * enabled. Clicks call PlayerState methods directly. The central button also calls onPlay or
 * onPause afterwards. Every button reports press changes through onControlsInteracted. The private
 * helpers each wrap ControlButton around one icon, tinted through LocalPlayerColors from its
 * enabled flag.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Setting enabled to false does not grey out the skip and seek buttons; it leaves them out of the
 * row, so only the central button remains.
 */
@Composable
fun PlayPauseSkip(
    state: PlayerState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onControlsInteracted: (Boolean) -> Unit,
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Skip buttons are composed only for playlists, so a single item shows at most three
        // controls.
        if (enabled) {
            if (state.isPlaylist) {
                // Skip back looks disabled only on the first item within its first 5000 ms. For
                // example, position 3000 on the first item is disabled, position 6000 on the first
                // item is enabled, and any later item is always enabled.
                SkipBack(
                    onClick = { state.skipBack() },
                    onControlsInteracted = onControlsInteracted,
                    enabled = !(state.isFirstItem && state.position <= 5_000L)
                )
            }
        }

        // Both seek buttons are dropped once playback has ENDED, which leaves the replay button
        // alone in the middle.
        if (state.status != PlayerStatus.ENDED && enabled) {
            // At position 0 there is nothing to seek back over, so the button is shown disabled
            // rather than hidden.
            SeekBack(
                onClick = { state.seekBack() },
                onControlsInteracted = onControlsInteracted,
                enabled = state.position > 0L
            )
        }

        // isPlaying is checked before status, so a playing state always shows Pause. Replay
        // appears only when the state is not playing and its status is ENDED.
        if (state.isPlaying) {
            PauseButton(
                onClick = {
                    state.pause()
                    onPause()
                },
                onControlsInteracted = onControlsInteracted
            )
        } else {
            if (state.status == PlayerStatus.ENDED) {
                // Replay resets through state.replay() but still reports onPlay, so callers see it
                // as a play action.
                ReplayButton(
                    onClick = {
                        state.replay()
                        onPlay()
                    },
                    onControlsInteracted = onControlsInteracted
                )
            } else {
                PlayButton(
                    onClick = {
                        state.play()
                        onPlay()
                    },
                    onControlsInteracted = onControlsInteracted
                )
            }
        }

        if (state.status != PlayerStatus.ENDED && enabled) {
            // Seek forward is enabled only while a full increment still fits before the end. For
            // example, with a duration of 60000 ms and an increment of 10000, it is enabled below
            // position 50000 and disabled from 50000 on.
            SeekForward(
                onClick = { state.seekForward() },
                onControlsInteracted = onControlsInteracted,
                enabled = state.position < state.duration.inWholeMilliseconds - state.seekForwardIncrement
            )
        }

        if (enabled) {
            if (state.isPlaylist) {
                // Skip forward is disabled on the last playlist item, with no position threshold
                // like the one skip back has.
                SkipForward(
                    onClick = { state.skipForward() },
                    onControlsInteracted = onControlsInteracted,
                    enabled = !state.isLastItem
                )
            }
        }
    }
}

/**
 * The same enabled flag goes both to ControlButton as isEnabled and to the icon tint, so the look
 * and the button state stay in step.
 */
@Composable
private fun SeekBack(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
        isEnabled = enabled,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_back_10s),
            contentDescription = stringResource(R.string.cd_back_10s),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SeekForward(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
        isEnabled = enabled,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_forward_10s),
            contentDescription = stringResource(R.string.cd_forward_10s),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SkipBack(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Clicks are ignored while disabled; only the icon tint reflects the state
    ControlButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
    ) {
        // The tint is the only visible sign that this button is disabled.
        Icon(
            painter = painterResource(R.drawable.icon_skip_back),
            contentDescription = stringResource(R.string.cd_skip_back),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

@Composable
private fun SkipForward(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Clicks are ignored while disabled; only the icon tint reflects the state
    ControlButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        onIsPressedChanged = onControlsInteracted,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_skip_forward),
            contentDescription = stringResource(R.string.cd_skip_forward),
            tint = LocalPlayerColors.current.action(enabled)
        )
    }
}

/**
 * The central buttons are sized to 64 dp and always tinted as enabled, because play, pause or
 * replay is always available.
 */
@Composable
private fun PauseButton(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_pause),
            contentDescription = stringResource(R.string.cd_pause),
            tint = LocalPlayerColors.current.action(true)
        )
    }
}

@Composable
private fun PlayButton(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_play),
            contentDescription = stringResource(R.string.cd_play),
            tint = LocalPlayerColors.current.action(true)
        )
    }
}

@Composable
private fun ReplayButton(
    onClick: () -> Unit,
    onControlsInteracted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    ControlButton(
        onClick = onClick,
        modifier = modifier.size(64.dp),
        onIsPressedChanged = onControlsInteracted,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_replay),
            contentDescription = stringResource(R.string.cd_replay),
            tint = LocalPlayerColors.current.action(true)
        )
    }
}

/**
 * Provides LocalPlayerColors and LocalPlayerState around the row so that helpers reading those
 * locals resolve in the preview.
 */
@Preview
@Composable
private fun PlayPauseSkipPreview(state: PlayerState) {
    // A fixed grey background makes the tinted icons visible in the preview.
    Surface(color = Color(0xFF565656)) {
        CompositionLocalProvider(
            LocalPlayerColors provides VideoPlayerDefaults.colors(),
            LocalPlayerState provides state,
        ) {
            PlayPauseSkip(
                state = state,
                onControlsInteracted = {}
            )
        }
    }
}
