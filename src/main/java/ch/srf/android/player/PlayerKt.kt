/*
 * Builds the Compose video player screen from a PillarboxPlayerState. Player sizes itself from the
 * fullscreen state or an aspect ratio, provides colors and state as composition locals, and stacks
 * layers in a Box so later children draw above earlier ones. Those layers are either an error
 * screen or the video surface with subtitles, progress and poster, followed by the backdrop, tap
 * controls, countdown, loading indicator and caller slots. Most layers take their visibility from
 * the state's status and control flags, and an active accessibility service forces the controls
 * on. ErrorScreen and its helpers read LocalPlayerColors, so that local must be provided above
 * them. Two Player extensions turn listener callbacks into flows that register on collection and
 * unregister on cancellation.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGesturesPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.aspectRatio
import ch.srf.android.player.countdown.CountDown
import ch.srf.android.player.countdown.CountDownType
import ch.srf.android.player.preview.PreviewPlayerState
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.ifThen
import ch.srf.android.util.ifThenElse
import ch.alririo.pillarbox.core.business.HttpResultException
import ch.alririo.pillarbox.ui.exoplayer.ExoPlayerSubtitleView
import ch.alririo.pillarbox.ui.widget.player.PlayerSurface
import java.net.URL
import java.time.ZoneId
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Shows a countdown to countdownStart, converted to a zoned time in the device's default zone; if
 * countdownStart is null, the error screen is shown instead.
 */
@Composable
private fun CountDownOverlay(
    countdownStart: Instant?,
    countdownAction: () -> Unit = {},
    type: CountDownType = CountDownType.Odometer
) {
    val zoneId = ZoneId.systemDefault()
    // A null countdownStart makes the whole safe-call chain null, so the elvis branch renders
    // ErrorScreen in place of CountDown.
    countdownStart?.toJavaInstant()?.atZone(zoneId)?.let {
        CountDown(
            liveStreamStart = it,
            onReachedZero = countdownAction,
            type = type
        )
    } ?: ErrorScreen()
}

/**
 * Fills all the space it is given with the errorBackground color from LocalPlayerColors, so it
 * needs that local provided above it.
 */
@Composable
private fun ErrorBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = LocalPlayerColors.current.errorBackground
    ) {
        content()
    }
}

/**
 * The default title and description are resolved from string resources during composition, so
 * callers only pass text to override them, as Player does for a missing video.
 */
@Composable
internal fun ErrorScreen(
    title: String = stringResource(R.string.player_error_title_generic),
    description: String = stringResource(R.string.player_error_description_generic),
) {
    ErrorBox {
        Box {
            // Both texts are centered as a group with 16 dp between them and 16 dp side padding,
            // so long messages wrap instead of touching the edges.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    color = LocalPlayerColors.current.controls,
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = description,
                    color = LocalPlayerColors.current.controls,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
private fun ErrorScreenPreview() {
    // ErrorScreen reads LocalPlayerColors, so the preview must provide it.
    CompositionLocalProvider(
        LocalPlayerColors provides VideoPlayerDefaults.colors(),
        LocalPlayerState provides PreviewPlayerState(),
    ) {
        ErrorScreen()
    }
}

/**
 * The 16:9 surface gives the indicator a bounded area; passing false makes the width drive the
 * height.
 */
@Preview
@Composable
private fun LoadingIndicatorPreview() {
    Surface(
        modifier = Modifier
            .aspectRatio(AspectRatio.R_16_9.value, false),
        color = Color.DarkGray,
    ) {
        LoadingIndicator()
    }
}


/**
 * Composable function to display the main player UI.
 *
 * This function sets up the player's layout and content, including the player surface
 * (for video playback), controls overlay, poster image, progress indicator,
 * and tap controls. It also handles different player states like loading,
 * error, countdown and playing.
 *
 * @param state The state of the Pillarbox player. This state is hoisted to allow external
 *              control and observation of the player's status.
 * @param modifier The modifier to be applied to the player's root Surface.
 * @param colors The colors to be used for the player UI, defaults to [VideoPlayerDefaults.colors].
 *
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Player(
    state: PillarboxPlayerState,
    modifier: Modifier = Modifier,
    colors: PlayerColors = VideoPlayerDefaults.colors(),
    fullscreenState: FullscreenState,
    controlsMode: ControlsMode,
    aspectRatio: Float? = null,
    controlsVisible: Boolean = false,
    isPlaylist: Boolean = false,
    scaleMode: ScaleMode = ScaleMode.Fit,
    topSlot: (@Composable () -> Unit)? = null,
    centerSlot: (@Composable () -> Unit)? = null,
    bottomSlot: (@Composable () -> Unit)? = null,
    isFullscreenEnabled: Boolean = false,
    countDownType: CountDownType = CountDownType.Odometer,
    layoutCallback: ((LayoutCoordinates) -> Unit)? = null
) {

    // When true, every slot and the backdrop stay visible, background tapping is disabled and
    // TapControls is skipped.
    val accessibilityState = AccessibilityState.rememberAccessibilityEnabled()
    // Priority order is the explicit parameter, then the current item's ratio, then the state's
    // default; for example, a null parameter and a 16:9 item give about 1.778.
    val targetRatio =
        aspectRatio ?: state.currentMediaItem?.aspectRatio?.value ?: state.defaultAspectRatio.value
    // Background tap toggling is offered only when the caller supplies all three slots, since
    // otherwise some toggled controls would have nothing to show.
    val areAllSlotsProvided = topSlot != null && centerSlot != null && bottomSlot != null
    // In fullscreen the surface fills all available space; otherwise it is sized by targetRatio.
    val isFullscreen = (fullscreenState as? FullscreenState.Dynamic)?.isActive() == true || controlsMode == ControlsMode.Expanded || controlsMode == ControlsMode.ExpandedNoSafeDrawing

    // Start main player surface
    Surface(
        modifier = modifier
            .ifThenElse(isFullscreen, Modifier.fillMaxSize(), Modifier.aspectRatio(targetRatio))
            .semantics {
                // Exposes the "Player" test tag as a resource id so UI automation outside Compose
                // can find the player.
                testTagsAsResourceId = true
                testTag = "Player"
            }, color = Color.Black,
    ) {
        // Tapping the background toggles the controls, unless accessibility services or the playlist handle it
        val clickEnabled = areAllSlotsProvided && !accessibilityState && !isPlaylist
        // Remembered so the same interaction source survives recompositions; indication = null
        // below removes any ripple on tap.
        val interactionSource = remember { MutableInteractionSource() }
        // Drawn first, so it lies beneath the content Box; safeGesturesPadding keeps the clickable
        // area clear of system gesture insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .safeGesturesPadding()
                .ifThen(
                    clickEnabled,
                    Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        state.toggleControls()
                    }
                )
        )
        Box(contentAlignment = Alignment.Center) {
            // Set player-related composition locals
            CompositionLocalProvider(
                LocalPlayerColors provides colors,
                LocalPlayerState provides state
            ) {
                // In the error state the video surface and poster are not composed at all; only
                // the error screen and the later overlays remain.
                if (state.status == PlayerStatus.ERROR) {
                    val cause = state.error?.cause
                    // Only an HTTP result error whose message contains "404" gets the no-video
                    // texts; any other cause, or a null cause, gets the generic texts.
                    if (cause is HttpResultException && cause.message?.contains("404") == true) {
                        ErrorScreen(
                            stringResource(R.string.player_error_title_no_video),
                            stringResource(R.string.player_error_description_no_video)
                        )
                    } else {
                        ErrorScreen()
                    }
                } else {
                    Column {
                        // Unlike targetRatio, this ignores the aspectRatio parameter and is passed
                        // to PlayerSurface as its fallback ratio.
                        val mediaItemAspectRatio = state.currentMediaItem?.aspectRatio?.value ?: state.defaultAspectRatio.value

                        // layoutCallback receives the surface's coordinates each time it is
                        // positioned; the debug view follows controlsVisible.
                        PlayerSurface(
                            player = state.player,
                            modifier = Modifier.onGloballyPositioned { layoutCallback?.invoke(it) },
                            scaleMode = scaleMode.toPillarBoxScaleMode(),
                            defaultAspectRatio = mediaItemAspectRatio,
                            displayDebugView = controlsVisible,
                        ) {
                            ExoPlayerSubtitleView(
                                player = state.player,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            // The thin progress bars are aligned to the bottom edge of the video
                            // surface, above the subtitles in drawing order.
                            PlayerProgress(Modifier.align(Alignment.BottomCenter), state)
                        }
                    }

                    // Show poster image when player surface is not yet ready
                    val posterUrl = state.currentMediaItem?.mediaMetadata?.artworkUri?.let {
                        // The URL constructor throws MalformedURLException when the artwork URI
                        // string has no known protocol, so this expects an absolute URI.
                        URL(it.toString())
                    }

                    posterUrl?.let {
                        // The poster covers the surface until the state reports it has been
                        // playing; it appears with no delay (tween(0)) and fades out over 500 ms,
                        // sized by targetRatio.
                        AnimatedVisibility(
                            visible = !state.hasBeenPlaying,
                            enter = fadeIn(
                                animationSpec = tween(0)
                            ),
                            exit = fadeOut(
                                animationSpec = tween(500)
                            )
                        ) {
                            PosterImage(it, AspectRatio.findByValue(targetRatio))
                        }
                    }
                }
                // The backdrop behind the controls is shown whenever the bottom or center controls
                // are visible or accessibility is on; the top controls alone do not show it.
                AnimatedVisibility(
                    visible = accessibilityState || state.bottomControlsVisible || state.centerControlsVisible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ComposableSingletonsPlayerKt.controlsBackdrop(this)
                }
                // TapControls replaces background toggling in playlist mode, which is why
                // clickEnabled is false for playlists.
                if (isPlaylist && !accessibilityState) TapControls()
                // The countdown appears at once and fades out over 500 ms; when it reaches zero it
                // stops the player.
                AnimatedVisibility(
                    visible = state.status == PlayerStatus.COUNTDOWN,
                    enter = fadeIn(animationSpec = tween(0)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    CountDownOverlay(
                        countdownStart = state.countdownStart,
                        countdownAction = { state.player.stop() },
                        type = countDownType
                    )
                }
                // Hidden while scrubbing, so seeking does not flash the loading indicator.
                if (state.status == PlayerStatus.LOADING && !state.isScrubbingActive) LoadingIndicator()
                // The bottom and center slots are composed only while there is no error; the top
                // slot below is shown regardless, so its controls stay reachable over the error
                // screen.
                if (state.error == null) {
                    // Bottom right slot
                    bottomSlot?.let { bottomSlot ->
                        AnimatedVisibility(
                            visible = accessibilityState || state.bottomControlsVisible,
                            modifier = Modifier.align(Alignment.BottomEnd),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            bottomSlot()
                        }
                    }
                    centerSlot?.let { centerSlot ->
                        AnimatedVisibility(
                            visible = accessibilityState || state.centerControlsVisible,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            centerSlot()
                        }
                    }
                }
                topSlot?.let { topSlot ->
                    AnimatedVisibility(
                        visible = accessibilityState || state.topControlsVisible,
                        modifier = Modifier.align(Alignment.TopStart),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        topSlot()
                    }
                }
            }
        }
    }
}

/**
 * Shown only while the bottom controls are hidden and the content can be seeked, so it never
 * overlaps the full controls.
 */
@Composable
fun PlayerProgress(
    modifier: Modifier = Modifier,
    state: PillarboxPlayerState,
) {
    // Thin buffer and position bars, shown while the bottom controls are hidden and the content is seekable
    AnimatedVisibility(
        visible = !state.bottomControlsVisible && state.canSeek,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box {
            // The buffer bar, semi-transparent white on a black track, is drawn first. The lambda
            // form lets the indicator read the percentage when it draws.
            LinearProgressIndicator(
                progress = { state.bufferPercentage },
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth(),
                color = Color.White.copy(alpha = 0.4f),
                trackColor = Color.Black,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
            // The position bar is drawn on top of the buffer bar with a transparent track, so the
            // buffered part shows through beyond the position.
            LinearProgressIndicator(
                progress = { state.positionPercentage },
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth(),
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}

/**
 * Maps the app's scale modes one to one onto Pillarbox's. As an expression body, the when must
 * cover every enum value, so adding a mode fails compilation until it is mapped here.
 */
private fun ch.srf.android.player.ScaleMode.toPillarBoxScaleMode() = when (this) {
    ch.srf.android.player.ScaleMode.Fit -> ch.alririo.pillarbox.ui.ScaleMode.Fit
    ch.srf.android.player.ScaleMode.Crop -> ch.alririo.pillarbox.ui.ScaleMode.Crop
    ch.srf.android.player.ScaleMode.Fill -> ch.alririo.pillarbox.ui.ScaleMode.Fill
}

/**
 * Flow<Unit> to signal any changes to the error status of the player, including resolving errors via retries,
 * i.e. the current error gets cleared or replaced by a new error.
 */
val Player.errorChanges: Flow<Unit>
    get() = callbackFlow {
        // onPlayerErrorChanged fires both when an error is set and when it is cleared, so
        // collectors should re-read the player's error. The result of trySend is ignored, so a
        // signal is lost only if the flow's buffer is full.
        val listener = object : Player.Listener {
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                trySend(Unit)
            }
        }
        // Each collector registers its own listener when collection starts; awaitClose keeps the
        // flow open and removes that listener when the collector is cancelled.
        addListener(listener)
        awaitClose { removeListener(listener) }
    }

/**
 * Flow<Unit> to signal any changes to the mediaMetadata of the player, as reported via the
 * Player.Listener.onMediaMetadataChanged event.
 */
val Player.mediaMetadataChanges: Flow<Unit>
    get() = callbackFlow {
        // Captured once when collection starts. Only metadata that differs from this snapshot
        // emits, so a change back to the initial value sends nothing.
        val initial = mediaMetadata
        val listener = object : Player.Listener {
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                if (mediaMetadata != initial) {
                    trySend(Unit)
                }
            }
        }
        // The listener lives only as long as the collection; cancelling the collector removes it
        // through awaitClose.
        addListener(listener)
        awaitClose { removeListener(listener) }
    }
