/*
 * Draws a vertical strip of four stacked spacers. The top and bottom axis segments are each
 * spacing dp tall in the outline color. Between them sit two wider track segments in the theme's
 * two timeline track colors. The float arguments are used directly as dp.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import meteo.theme.LocalAppTextStyles

/**
 * The axis segments are 2 dp wide, half the track width, so they read as a thin line.
 */
const val AxisStrokeWidth = 2f
const val TrackStrokeWidth = 4f


// Axis segment, first track segment, second track segment, axis segment
@Composable
fun TrackLines(spacing: Float,startOffset:Float,endOffset:Float,modifier: Modifier = Modifier) {
    val outlineColor = MaterialTheme.colorScheme.outline
    // The first color fills the track up to startOffset and the second fills the rest.
    val (colorA, colorB) = LocalAppTextStyles.current.timelineTrack

    // Centering aligns the thin axis segments with the middle of the wider track segments.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(
            Modifier
                .width(AxisStrokeWidth.dp)
                .height(spacing.dp)
                .background(outlineColor)
        )

        Spacer(
            Modifier
                .width(TrackStrokeWidth.dp)
                .height(startOffset.dp)
                .background(colorA)
        )
        // Both offsets are measured from the top of the track, so together the two segments reach
        // endOffset. For example, startOffset 40 and endOffset 100 give segments of 40 dp and 60
        // dp.
        Spacer(
            Modifier
                .width(TrackStrokeWidth.dp)
                .height((endOffset- startOffset).dp)
                .background(colorB)
        )


        Spacer(
            Modifier
                .width(AxisStrokeWidth.dp)
                .height(spacing.dp)
                .background(outlineColor)
        )
    }
}
