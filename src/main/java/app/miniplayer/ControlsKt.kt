/*
 * Draws the play, pause and skip-forward buttons of a mini player with Compose. Controls reads the
 * player from LocalPlayer, shows Pause or Play from its observed playing state, and adds Next only
 * when the player is a playlist. Next, Pause and Play each pass a label, an icon and a click
 * action to ControlIcon. ControlIcon centres ControlIconNoPadding in a 48dp box, and that draws
 * the clickable, ripple-backed icon.
 */
package app.miniplayer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService

import ch.srf.android.audioplayer.compose.AudioPlayerUiState

import androidx.media3.common.Player
import ch.alririo.pillarbox.ui.extension.isPlayingAsState
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer
import playertracking.trackSkipForward

import kotlinx.coroutines.launch

/**
 * The caller's modifier goes on the outer Box and then gets size(48.dp), so the touch area stays
 * 48dp while the icon keeps its own size.
 */
@Composable
fun ControlIcon(
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: ()->Unit = {},
    enabled: Boolean = true
) {
    // Fixed 48dp touch target around the icon
    Box(modifier = modifier.size(48.dp), contentAlignment = Alignment.Center) {
        ControlIconNoPadding(
            labelRes,
            iconRes,
            tint = tint,
            onClick = onClick,
            enabled = enabled
        )
    }
}

/**
 * onClick has no default here, unlike ControlIcon. When disabled, clicks are ignored and the tint
 * drops to 0.9 alpha.
 */
@Composable
fun ControlIconNoPadding(
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: ()->Unit,
    enabled: Boolean = true
) {
    // The remembered interaction source keeps one instance across recompositions. An unbounded
    // ripple can spread past the icon's own bounds.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = stringResource(labelRes),
        modifier =  modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            enabled = enabled,
            onClick = onClick
        ),
        tint = if (enabled) tint else tint.copy(alpha = .9f)
    )
}
@Composable
fun Controls(uiState: AudioPlayerUiState, modifier: Modifier = Modifier) {
    val player: Player = LocalPlayer.current
    // isPlaying is observed state, so a change in playback recomposes the Row and swaps Pause and
    // Play.
    val isPlaying by player.isPlayingAsState()
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isPlaying) {
            Pause(onClick = { player.pause() })
        } else {
            Play(onClick = { player.play() })
        }
        if (player.isPlaylist()) {
            val trackingService = LocalTrackingService.current
            val scope = rememberCoroutineScope()
            // The tracking call runs in a coroutine tied to this composition, so the seek happens
            // at once and does not wait for it.
            Next(onClick = {
                scope.launch { trackingService.trackSkipForward() }
                player.seekToNextMediaItem()
            })
        }
    }
}

@Composable
fun Next(onClick: () -> Unit) {
    // Same for Pause and Play, which differ only in label, icon and action.
    ControlIcon(
        labelRes = R.string.cd_skip_forward,
        iconRes = R.drawable.icon_skip_forward,
        onClick = onClick
    )
}

@Composable
fun Pause(onClick: () -> Unit) {
    ControlIcon(
        labelRes = R.string.cd_pause,
        iconRes = R.drawable.icon_pause,
        onClick = onClick
    )
}

@Composable
fun Play(onClick: () -> Unit) {
    ControlIcon(
        labelRes = R.string.cd_play,
        iconRes = R.drawable.icon_play,
        onClick = onClick
    )
}
