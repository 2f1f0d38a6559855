/*
 * Renders the player surface during casting: a box that either fills its parent or follows the
 * media's aspect ratio, showing the poster artwork beneath a tinted backdrop that holds
 * caller-supplied controls and a casting status label. CastPlayer passes the colors and player
 * state to its subtree through composition locals, and CastingControls reads the colors for its
 * backdrop and label. The label is placed above whatever centered content was last measured,
 * either the overlay or the loading indicator. Whenever the player status changes, an effect looks
 * up the cast context. If the local player needs preparation while the receiver reports idle, the
 * effect ends the current cast session.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.aspectRatio
import ch.srf.android.player.ext.getCastContextOrNull
import ch.srf.android.util.ifThenElse
import com.google.android.gms.cast.MediaStatus
import java.net.URL
import ch.srf.android.webview.LocalNetworkListener

/**
 * onPositioned receives the poster image's coordinates, not the outer box's, and the caller's
 * controls and overlay appear only while castingState is Connected.
 */
@Composable
public fun CastPlayer(
    state: PlayerState,
    castingState: CastingState,
    modifier: Modifier = Modifier,
    controlsMode: ControlsMode,
    fullscreenState: FullscreenState,
    colors: PlayerColors = VideoPlayerDefaults.colors(),
    controls: (@Composable () -> Unit)? = null,
    controlsBelow: (@Composable () -> Unit)? = null,
    overlay: (@Composable () -> Unit)? = null,
    onPositioned: ((LayoutCoordinates) -> Unit)? = null
) {
    val context = LocalContext.current
    val mediaItem = state.currentMediaItem
    // The current item's ratio is preferred, and the player default is used when there is no item
    // or the item has no ratio.
    val aspectRatio: AspectRatio =
        mediaItem?.aspectRatio ?: state.defaultAspectRatio
    val ratioValue = aspectRatio.value
    // Fills the parent when dynamic fullscreen is active or the controls are in either expanded
    // mode; otherwise the height follows the ratio, so a value of 1.5 on a 300 dp wide slot gives
    // 200 dp.
    Box(
        modifier = modifier.ifThenElse(
            (fullscreenState as? FullscreenState.Dynamic)?.isActive() == true ||
                controlsMode == ControlsMode.Expanded ||
                controlsMode == ControlsMode.ExpandedNoSafeDrawing,
            Modifier.fillMaxSize(),
            Modifier.aspectRatio(ratioValue),
        ),
        contentAlignment = Alignment.Center,
    ) {
        val artworkUri = state.artworkUri
        // With no artwork URI the URL stays null and is handed to PosterImage as is.
        val artworkUrl = artworkUri?.toString()?.let {
            URL(it)
        }
        // The poster uses the player's default ratio, matched back to an AspectRatio entry, rather
        // than the current item's ratio.
        PosterImage(
            artworkUrl,
            AspectRatio.findByValue(state.defaultAspectRatio.value),
            Modifier.onGloballyPositioned { coordinates ->
                if (onPositioned != null) {
                    onPositioned(coordinates)
                }
            },
        )
        // Scopes the colors and state to the casting controls, whose backdrop and label colors
        // come from LocalPlayerColors.
        CompositionLocalProvider(
            LocalPlayerColors provides colors,
            LocalPlayerState provides state,
        ) {
            CastingControls(
                castingState, controls, controlsBelow, state, overlay,
            )
        }
    }
    val exceptionReporter = LocalNetworkListener.current
    val status = state.status
    // Keyed on status, so the check runs again on every status change.
    LaunchedEffect(status) {
        // Without a cast context nothing is done.
        val castContext = context.getCastContextOrNull(exceptionReporter)
        if (castContext != null) {
            val sessionManager = castContext.sessionManager
            if (state.status == PlayerStatus.NEEDS_PREPARATION) {
                val remoteMediaClient = sessionManager.currentCastSession?.remoteMediaClient
                // The receiver is idle while the local player still needs preparation: end the cast session.
                if (remoteMediaClient != null && remoteMediaClient.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    // Passing true also stops the receiver application instead of only
                    // disconnecting from it.
                    sessionManager.endCurrentSession(true)
                }
            }
        }
    }
}

@Composable
private fun CastingControls(
    castingState: CastingState,
    controls: (@Composable () -> Unit)?,
    controlsBelow: (@Composable () -> Unit)?,
    state: PlayerState,
    overlay: (@Composable () -> Unit)?,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(LocalPlayerColors.current.controlsBackdrop),
        contentAlignment = Alignment.Center,
    ) {
        // Size of the centered content, used to place the label above it
        var contentSize by remember { mutableStateOf(IntSize.Zero) }
        // While connecting, only the label and loading indicator are shown, not the caller's
        // controls or overlay.
        if (castingState == CastingState.Connected) {
            if (controls != null) {
                Box(Modifier.align(Alignment.BottomStart)) {
                    controls()
                }
            }
            // The measured overlay height feeds the label offset.
            Box(Modifier.onSizeChanged { contentSize = it }) {
                overlay?.invoke()
            }
            if (controlsBelow != null) {
                Box(Modifier.align(Alignment.TopStart)) {
                    controlsBelow()
                }
            }
        }
        val castingStateLabel = getCastingStateLabel(castingState)
        Text(
            castingStateLabel,
            Modifier.offset {
                // Lifts the label from the centre by half the content height plus 18 dp, so a 100
                // px tall overlay at density 3 gives an offset of -(50 + 54) = -104 px.
                IntOffset(0, -(contentSize.height / 2) - 18.dp.roundToPx())
            },
            LocalPlayerColors.current.controls,
            style = MaterialTheme.typography.labelSmall,
        )
        if (state.status == PlayerStatus.LOADING || castingState == CastingState.Connecting) {
            // The indicator also writes contentSize, so the label follows whichever content
            // reported its size last.
            LoadingIndicator(Modifier.onSizeChanged { contentSize = it })
        }
    }
}

@Composable
private fun getCastingStateLabel(state: CastingState): String {
    return when (state) {
        CastingState.Connected -> {
            stringResource(R.string.playback_casting)
        }

        CastingState.Connecting -> {
            stringResource(R.string.playback_casting_connecting)
        }

        // When not connected, the label is empty and no text shows.
        CastingState.NotConnected -> {
            ""
        }
    }
}
