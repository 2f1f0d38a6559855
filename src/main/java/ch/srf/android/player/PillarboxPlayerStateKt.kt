/*
 * Maps Media3 player values to this module's types and builds the Compose-remembered player state.
 * safeDuration turns raw millisecond positions into Durations, and status reduces a Player's
 * playback state and error into a PlayerStatus. rememberPlayerState creates one
 * PillarboxPlayerState per player and resetState pair and keeps it across recompositions. It also
 * attaches keepScreenOn to the player on each composition.
 */
package ch.srf.android.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.media3.common.C
import androidx.media3.common.Player
import ch.srf.android.network.NetworkListener
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.ui.widget.keepScreenOn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope

/**
 * LocalPlayerState is needed as identifier to find PillarboxPlayerState by traversing the composition tree upwards
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalPlayerState: ProvidableCompositionLocal<PlayerState> = compositionLocalOf { error("LocalPlayerState not present") }

/**
 * Media3 uses C.TIME_UNSET for an unknown time, and this getter maps it to Duration.ZERO so
 * callers never receive that sentinel; any other value, such as 1500L, becomes 1.5 seconds.
 */
internal val Long.safeDuration: Duration
    get() = if (this == C.TIME_UNSET) Duration.ZERO else this.toDuration(DurationUnit.MILLISECONDS)

/**
 * Any playbackState outside the four Media3 constants below falls through to UNKNOWN.
 */
internal val Player.status: PlayerStatus
    get() = when (playbackState) {
        Player.STATE_IDLE -> {
            // An idle player with an error becomes COUNTDOWN only when the error's cause is a
            // BlockReasonException.StartDate; every other error becomes ERROR, and idle with no
            // error becomes NEEDS_PREPARATION.
            if (playerError != null) {
                if (playerError?.cause is BlockReasonException.StartDate) PlayerStatus.COUNTDOWN else PlayerStatus.ERROR
            } else {
                PlayerStatus.NEEDS_PREPARATION
            }
        }

        Player.STATE_BUFFERING -> PlayerStatus.LOADING
        Player.STATE_READY -> PlayerStatus.READY
        Player.STATE_ENDED -> PlayerStatus.ENDED
        else -> PlayerStatus.UNKNOWN
    }

@Composable
fun rememberCastablePlayerState(
    videoPlayer: Player,
    castPlayer: CastPlayer,
    videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    resetState: Boolean = false,
    initialIndex: Int = 0,
    isMuted: Boolean = false,
    autoHideControls: Boolean = true,
    controlsEnabled: Boolean = true,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    accessibilityManager: AccessibilityManager? = null,
): Pair<PillarboxPlayerState, CastingState> {
    throw NullPointerException()
}

private fun DisposableEffectScope.castablePlayerStateEffect(
    castablePlayerState: PillarboxPlayerState,
    videoPlayer: Player,
    castPlayer: CastPlayer,
    context: Context,
    exceptionReporter: NetworkListener,
): DisposableEffectResult {
    // Controls are shown when the effect starts; on dispose, the state's media items are cleared
    // before the video player's.
    castablePlayerState.showControls()
    return onDispose {
        castablePlayerState.clearMediaItems()
        videoPlayer.clearMediaItems()
        throw NullPointerException()
    }
}

@Composable
fun rememberPlayerState(
    player: Player,
    videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    resetState: Boolean = false,
    playbackConfig: MediaMetadata? = null,
    initialIndex: Int = 0,
    isMuted: Boolean = false,
    autoHideControls: Boolean = true,
    controlsEnabled: Boolean = true,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    accessibilityManager: AccessibilityManager? = null,
): PillarboxPlayerState {
    // The state is rebuilt only when player or resetState changes, so new values for the other
    // arguments, such as isMuted, have no effect until one of these keys changes.
    val state = remember(player, resetState) {
        // Arguments are positional and ordered differently from this function's parameters, for
        // example resetState comes before controlsEnabled, so both sides must stay aligned when
        // either changes.
        PillarboxPlayerState(
            player,
            videoPlaybackSettingsManager,
            initialIndex,
            isMuted,
            resetState,
            controlsEnabled,
            autoHideControls,
            playbackConfig,
            coroutineScope,
            accessibilityManager,
        )
    }
    // This call sits outside remember, so it runs on every composition and not only when the state
    // is rebuilt.
    player.keepScreenOn()
    return state
}
