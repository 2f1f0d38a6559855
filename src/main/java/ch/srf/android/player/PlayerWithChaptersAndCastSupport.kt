/*
 * Renders a player that shows a cast layout while a cast session is connecting or connected, and
 * the regular on-device layout otherwise. Each layout's slots get top, center and bottom controls,
 * and all of them are dropped while in picture-in-picture. A derived flag for whether a video is
 * actually playing drives PiP-on-leave, and a status watcher brings the controls back once
 * playback ends. Both branches register a PiP rect from the current item's aspect ratio and hand
 * its callback to the layout. PiP clicks send a tracking event in a coroutine and then activate
 * PiP.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ch.srf.android.media.aspectRatio
import ch.srf.android.media.urn
import ch.srf.android.media.isVideo
import ch.srf.android.network.getShareUri
import ch.srf.android.player.pip.PipModeOnLeave
import ch.srf.android.player.pip.activatePipMode
import ch.srf.android.player.pip.registerPipRect
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.tracking.mapp.eventdata.CommonTrackingEvent
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.debounced
import ch.srf.android.util.shareUri
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * A player implementation with chapter support and cast capabilities.
 *
 * This composable provides:
 * - Chapter settings for the bottom controls
 * - Cast button for Chromecast support
 * - PIP support
 */
@Composable
fun PlayerWithChaptersAndCastSupport(
    modifier: Modifier = Modifier,
    playerState: PillarboxPlayerState,
    fullscreenState: FullscreenState,
    controlsMode: ControlsMode,
    pipEnabled: Boolean = false,
    castingState: CastingState? = null,
    showPip: Boolean = false,
    onCloseClicked: () -> Unit,
    trackingService: TrackingService,
    cmsHost: String,
    bottomControlsTitleProperties: BottomControlsTitleProperties = BottomControlsTitleProperties(),
    chapterSettings: ChapterSettings = ChapterSettings(false, true, ChapterTitleMode.Normal)
) {
    val context = LocalContext.current

    // Every slot below reads this value, so controls disappear in PiP; the lambda handed over
    // pauses the player.
    val isInPipMode = rememberIsInPipMode { playerState.pause() }

    // Keyed on playerState so a new state instance gets a fresh derivation rather than reading the
    // old player.
    val isPlayingVideo by remember(playerState) {
        // Recomputes only when isPlaying or the current item changes. A null item or an audio item
        // gives false, because `null == true` and `false == true` are both false, so
        // PipModeOnLeave gets false.
        derivedStateOf { playerState.isPlaying && playerState.currentMediaItem?.isVideo == true }
    }

    // Handle PiP on leave
    PipModeOnLeave(isPlayingVideo)

    // Show the controls when playback has ended
    LaunchedEffect(playerState) {
        // Without distinctUntilChanged, an unchanged ENDED status could re-trigger showControls;
        // with it, controls are shown once per transition into ENDED. The effect restarts if
        // playerState changes.
        snapshotFlow { playerState.status }
            .distinctUntilChanged()
            .collect {
                // Any status other than ENDED is ignored, so the controls are never hidden from
                // here.
                if (it == PlayerStatus.ENDED) {
                    playerState.showControls()
                }
            }
    }

    // The black background fills any area the player surface leaves uncovered, such as
    // letterboxing.
    Column(modifier = modifier.background(Color.Black)) {
        // Show cast controls if casting state is not null and is connecting/connected
        if (castingState != null && castingState != CastingState.NotConnected) {
            // Register rect for PIP
            val pipRectCallback = registerPipRect(
                context,
                aspectRatio = playerState.currentMediaItem?.aspectRatio,
            )

            // Casting mode - show cast controls
            CastPlayer(
                state = playerState,
                castingState = castingState,
                controlsMode = controlsMode,
                fullscreenState = fullscreenState,
                controlsBelow = {
                    val scope = rememberCoroutineScope()
                    if (!isInPipMode) {
                        // Padding applies only in Expanded mode so the controls stay clear of
                        // system bars and cutouts; other modes draw edge to edge.
                        val controlsModifier = if (controlsMode == ControlsMode.Expanded) {
                            Modifier.safeDrawingPadding()
                        } else {
                            Modifier
                        }
                        // When PiP is disabled, TopControls receives null instead of a callback.
                        val onPipClicked = if (!pipEnabled) {
                            null
                        } else {
                            {
                                // Tracking runs in a coroutine from the slot's remembered scope,
                                // so PiP activation below does not wait for it. The scope is
                                // cancelled if this slot leaves composition.
                                scope.launch {
                                    // Track PIP click event
                                    trackingService.sendEvent(CommonTrackingEvent.Pip().trackingEvent)
                                }
                                // Called synchronously on click, right after the tracking
                                // coroutine is launched.
                                activatePipMode(playerState, context)
                            }
                        }

                        // Unlike the regular layout, the cast top controls get no share callback.
                        TopControls(
                            modifier = controlsModifier,
                            onCloseClicked = onCloseClicked,
                            onPictureInPictureClicked = onPipClicked,
                            castingState = castingState
                        )
                    }
                },
                overlay = {
                    if (!isInPipMode) {
                        // The center controls take no arguments here and rely on their own
                        // defaults.
                        CenterControls()
                    }
                },
                controls = {
                    if (!isInPipMode) {
                        // Arguments are positional, so their order must match BottomControls'
                        // parameter list. Unlike the regular layout's bottom slot, the modifier
                        // here never gets safe drawing padding.
                        BottomControls(
                            Modifier,
                            null,
                            bottomControlsTitleProperties,
                            fullscreenState,
                            chapterSettings,
                            false
                        )
                    }
                },
                onPositioned = pipRectCallback
            )
        } else {
            // Register rect for PIP
            val pipRectCallback = registerPipRect(
                context,
                aspectRatio = playerState.currentMediaItem?.aspectRatio,
            )

            // Regular player mode
            Player(
                state = playerState,
                fullscreenState = fullscreenState,
                controlsMode = controlsMode,
                topSlot = {
                    if (!isInPipMode) {
                        // The scope is created inside the PiP check, so it is discarded, and its
                        // coroutines cancelled, whenever PiP mode is entered.
                        val scope = rememberCoroutineScope()
                        val controlsModifier = if (controlsMode == ControlsMode.Expanded) {
                            Modifier.safeDrawingPadding()
                        } else {
                            Modifier
                        }
                        // This mirrors the cast branch: null when PiP is disabled, otherwise track
                        // and then activate.
                        val onPipClicked = if (!pipEnabled) {
                            null
                        } else {
                            {
                                // The tracking event is launched and not awaited, so PiP starts
                                // immediately.
                                scope.launch {
                                    // Track PIP click event
                                    trackingService.sendEvent(CommonTrackingEvent.Pip().trackingEvent)
                                }
                                activatePipMode(playerState, context)
                            }
                        }

                        // Only this top bar offers sharing, and the share click is wrapped in
                        // debounced with 1000 ms.
                        TopControls(
                            modifier = controlsModifier,
                            onCloseClicked = onCloseClicked,
                            onShareClicked = debounced(1000L) {
                                // With no current item, nothing is tracked and nothing is shared.
                                playerState.currentMediaItem?.let {
                                    scope.launch {
                                        // The share event is sent before the share sheet opens,
                                        // within the same coroutine.
                                        trackingService.sendEvent(ContentShareTrackingEvent.Video().trackingEvent)
                                        // The share link is built from the item's urn and the CMS
                                        // host passed in by the caller.
                                        val uri = it.urn.getShareUri(cmsHost)
                                        // The title may be null when metadata or its title is
                                        // missing; it is passed through as is.
                                        context.shareUri(uri, playerState.mediaMetadata?.title?.toString())
                                    }
                                }
                            },
                            onPictureInPictureClicked = onPipClicked,
                            castingState = castingState
                        )
                    }
                },
                centerSlot = {
                    if (!isInPipMode) {
                        CenterControls()
                    }
                },
                bottomSlot = {
                    if (!isInPipMode) {
                        // As in the top slot, bottom controls get safe drawing padding only when
                        // the controls are Expanded.
                        val controlsModifier = if (controlsMode == ControlsMode.Expanded) {
                            Modifier.safeDrawingPadding()
                        } else {
                            Modifier
                        }

                        // Named arguments are used here; parameters not listed keep
                        // BottomControls' defaults.
                        BottomControls(
                            modifier = controlsModifier,
                            properties = bottomControlsTitleProperties,
                            fullscreenState = fullscreenState,
                            chapterSettings = chapterSettings
                        )
                    }
                },
                layoutCallback = pipRectCallback
            )
        }
    }
}
