/*
 * Draws the player's seek bar and the time row under it, reading the current player from
 * LocalPlayer. AudioSlider keeps a local drag value: while the user drags, the slider and a
 * floating time label follow that value, and only when the drag ends is the player sought to it;
 * otherwise the slider follows the player's position. The dragging flag is passed down to Thumb,
 * which enlarges and shows a halo, and to Track, which fills its active bar and shows a
 * SliderLabel above the thumb. AudioInfo shows the position and either the duration or a live
 * label.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ch.srf.android.audioplayer.compose.AudioPlayerColors
import ch.srf.android.audioplayer.compose.LiveLabel
import ch.srf.android.player.R
import ch.srf.android.player.ext.humanReadableDuration
import ch.srf.android.player.ext.humanReadablePosition
import ch.srf.android.player.ext.isAtLiveEdgeAsState
import ch.srf.android.player.ext.safeDurationAsState
import ch.srf.android.util.millisToContentDescription

@Composable
internal fun Progress(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        AudioSlider()
        AudioInfo()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AudioSlider() {
    // Last value picked by the user, in milliseconds like position. It keeps its value after a
    // drag ends and is read again only once a new drag starts.
    var progressValue by remember { mutableFloatStateOf(0f) }
    // True from the first value change until the drag finishes. While it is true the slider
    // ignores position updates, so the thumb does not jump back under the finger.
    var dragging by remember { mutableStateOf(false) }
    val player = LocalPlayer.current
    val position by player.positionAsState()
    val duration = player.safeDurationAsState()
    val durationMs = duration.durationMillis()
    // The spoken description joins the position and duration descriptions with the cd_of string.
    val positionContentDescription = "${millisToContentDescription(position)} ${stringResource(R.string.cd_of)} ${millisToContentDescription(durationMs)}"
    val sliderPosition = if (dragging) progressValue else position.toFloat()
    // Seeking happens once, in onValueChangeFinished, rather than on every change. The range runs
    // from 0 to durationMs, so slider values are milliseconds. Example: while playing at 40000 ms,
    // dragging to 90000 shows 90000 until release; then seekTo(90000) runs and the slider follows
    // the player again.
    Slider(
        value = sliderPosition,
        onValueChange = {
            dragging = true
            progressValue = it
        },
        onValueChangeFinished = {
            dragging = false
            player.seekTo(progressValue.toLong())
        },
        modifier = Modifier.contentDescription(positionContentDescription),
        valueRange = 0f..durationMs.toFloat(),
        thumb = {
            Thumb(dragging)
        },
        track = { Track(it, durationMs, progressValue, dragging) }
    )

}

@Composable
internal fun AudioInfo() {
    val player = LocalPlayer.current
    val isPlaying by player.isPlayingAsState()
    val atLiveEdge by player.isAtLiveEdgeAsState()
    // The negative offset pulls the row 12dp up toward the slider. SpaceBetween puts the position
    // at the start and the duration or live label at the end.
    Row(
        modifier = Modifier
            .offset(y = (-12).dp)
            .mergeSemantics()
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = player.humanReadablePosition(),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold))
        // For live content, the live label replaces the duration text. Tapping it seeks to the live
        // edge.
        if(player.isCurrentMediaItemLive) {
            LiveLabel(onClick = { player.seekToLiveEdge() }, enabled = atLiveEdge)
        } else {
            Text(text = player.humanReadableDuration(),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold))
        }
    }
}

@Composable
internal fun PositionedSliderLabel(text: String, visible: Boolean, modifier: Modifier) {
    // Fades and scales the label in when visible turns true, and out the same way when it turns
    // false. The caller's modifier positions the surrounding Box.
    Box(
        modifier = modifier,
    ) {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            SliderLabel(text = text)
        }
    }
}

@Composable
internal fun SliderLabel(text: String, modifier: Modifier = Modifier) {
    Column( //also includes little triangle
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // Because the offset is applied inside the 45 degree rotation, the (-5, -5) shift moves
        // the square about 7dp straight up. Its upper half then merges with the same-colored
        // bubble, and its lower corner shows as a downward pointer.
        Box(
            modifier = modifier
                .rotate(45f)
                .size(10.dp)
                .offset(x = (-5).dp, y = (-5).dp)
                .background(MaterialTheme.colorScheme.primary)
        )
    }
}

/**
 * Thumb and halo both start at 16dp, and the halo starts fully transparent, so when not dragging
 * only the thumb is seen. While dragging they animate to a 24dp thumb and a 40dp halo at full
 * alpha; the halo color itself is drawn at 24% opacity.
 */
@Composable
internal fun Thumb(visible: Boolean) {
    val thumbSize by animateDpAsState(if (visible) 24.dp else 16.dp, label = "thumbSize")
    val thumbHaloSize by animateDpAsState(if (visible) 40.dp else 16.dp, label = "thumbHaloSize")
    val thumbHaloAlpha by animateFloatAsState(if(visible) 1f else 0f, label = "thumbHaloAlpha")
    Box(
        Modifier
            .size(16.dp),
        contentAlignment = Alignment.Center){
        // Halo and thumb may grow beyond the fixed 16dp slot
        Box(
            Modifier
                .wrapContentSize(unbounded = true)
                .alpha(thumbHaloAlpha)
                .size(thumbHaloSize)
                .offset(y = (-0.5).dp)
                .clip(CircleShape)
                .background(AudioPlayerColors.current.halo.copy(alpha = 0.24f))
        )
        Box(
            Modifier
                .wrapContentSize(unbounded = true)
                .size(thumbSize)
                .offset(y = (-0.5).dp)
                .clip(CircleShape)
                .background(AudioPlayerColors.current.halo)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Track(
    trackWidth: SliderState,
    duration: Long,
    progress: Float,
    enabled: Boolean
) {
    // Fraction of the track that is filled, taken from the slider state's value over duration.
    // Example: a value of 30000 with a duration of 120000 gives 0.25. A zero duration gives 0
    // instead of dividing by zero, and values outside the range are clamped.
    val fraction = if (duration > 0) (trackWidth.value / duration).coerceIn(0f, 1f) else 0f

    Box(Modifier
        .fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(AudioPlayerColors.current.track)
                .align(Alignment.CenterStart)
        )
        Box(
            Modifier
                .fillMaxWidth(fraction = fraction)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(AudioPlayerColors.current.halo)
                .align(Alignment.CenterStart)
        )
        // Label following the slider position while dragging
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
        ) {
            val sliderLabel = createRef()
            // The label text is the drag value in whole seconds, formatted as elapsed time.
            // Example: 75000 ms becomes 75 s, shown as 01:15.
            PositionedSliderLabel(
                text = DateUtils.formatElapsedTime(progress.toLong() / 1000),
                visible = enabled,
                modifier = Modifier.constrainAs(sliderLabel) {
                    // Linking the label's bottom to the parent's top places it above the track
                    // line.
                    bottom.linkTo(parent.top)
                    // The horizontal bias uses the same fraction as the filled bar, so the label
                    // slides along with the thumb. The bias is spread over the width left after
                    // the label's own width, so the label's center matches the thumb only
                    // approximately.
                    linkTo(parent.start, parent.end, bias = fraction)
                }
            )
        }
    }
}
