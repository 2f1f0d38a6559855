/*
 * Draws the rain timeline's tick marks: one current-time marker and a row of hour ticks with time
 * labels. Both composables take a colour pair from getTickColors and pass it, with a horizontal
 * offset, to drawCurrentTimeTick or drawHourTick inside a Canvas; hour ticks also get a text
 * measurer and label style.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.formatTime
import java.time.OffsetDateTime
import meteo.theme.LocalAppTextStyles

const val TickHeight = 8f
const val TickWidthSmall = 2f
const val TickRadius = 4f
/**
 * HourTicks places each hour this far after the previous one.
 */
const val HourSpacing = 64f


@Composable
fun CurrentTimeTick(offset: Float, modifier: Modifier = Modifier) {
    // One unit larger than TickRadius, so the canvas is (4 + 1) * 2 = 10 dp square.
    val radius = TickRadius + 1
    val tickColors = getTickColors()

    Canvas(modifier.size((radius * 2).dp)) {
        drawCurrentTimeTick(offset, radius, tickColors)
    }
}

@Composable
private fun getTickColors(): TickColors {
    val innerColor = Color.Black
    val outerColor = LocalAppTextStyles.current.timelineTick
    // The inner colour is always black and the outer one follows the theme's timelineTick style;
    // each Color's packed ULong value is stored as a Long.
    return TickColors(innerColor.value.toLong(), outerColor.value.toLong())
}


@Composable
fun HourTicks(list: List<OffsetDateTime>, offset: Float, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // One remembered measurer is shared by every hour canvas in the row.
        val textMeasurer = rememberTextMeasurer()
        val tickColors = getTickColors()
        val textStyle = MaterialTheme.typography.labelSmall
        // Each hour sits HourSpacing further along than the previous one, shifted by offset: index
        // 2 with offset 10 lands at 2 * 64 + 10 = 138.
        list.forEachIndexed { i, item ->
            val itemOffset = i * HourSpacing + offset
            val label = formatTime(item)
            // One canvas per hour, described by its formatted time
            Canvas(Modifier, contentDescription = label) {
                drawHourTick(itemOffset, tickColors, textMeasurer, label, textStyle)
            }
        }
    }
}
