package ch.srf.android.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import ch.srf.android.media.isAudio
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState
import kotlin.time.Duration.Companion.milliseconds

/**
 * One callable serves several call sites. kind picks the branch and decides how first
 * to fourth and the argument p1 are cast, so a wrong pairing fails with ClassCastException only
 * when invoked.
 */
class PlayerLambdaFunction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Branch 0 forwards the new slider value, a Float, together with the captured slider and
        // player state holders.
        0 -> playerSliderValueChange(first as SmoothProgressTrackerState, second as MutableState<Float>, third as PlayerState, fourth as MutableState<Float?>, p1 as Float)
        else -> {
            val sessionPlayer = first as PillarboxMediaController?
            val playerState = second as PillarboxPlayerState
            val sourceState = third as State<Boolean>
            val targetState = fourth as MutableState<Boolean>
            val mediaItem = p1 as MediaItem
            // Audio items go to the session player and start playing at once. When that player is
            // null the audio item is dropped. Other items are loaded into the player state, and
            // targetState then copies sourceState's current value.
            if (mediaItem.isAudio) {
                sessionPlayer?.setMediaItem(mediaItem)
                sessionPlayer?.play()
            } else {
                playerState.setMediaItem(mediaItem)
                targetState.value = sourceState.value
            }
            Unit
        }
    }
}

/**
 * PlayerSlider's value change (branch 0): the thumb and the dragged value
 * follow the new value, the player scrubs, and the smooth tracker seeks to it.
 */
private fun playerSliderValueChange(
    tracker: SmoothProgressTrackerState,
    sliderValue: MutableState<Float>,
    state: PlayerState,
    draggedValue: MutableState<Float?>,
    value: Float,
) {
    sliderValue.value = value
    draggedValue.value = value
    state.setIsScrubbingActive(true)
    tracker.onChanged(value.toLong().milliseconds)
}
