package ch.srf.meteo.feature.rain.timeline

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a tick marker at [offset] on the bottom edge and centers the label on it.
 */
private fun TimelineCanvasDraw(
    offset: Dp,
    colors: TickColors,
    measurer: TextMeasurer,
    labelText: String,
    labelStyle: TextStyle,
): DrawScope.() -> Unit = {
    val radius = TickRadius.dp
    val x = offset.toPx()
    val center = Offset(x, size.height)
    drawCircle(Color(colors.outer.toULong()), (1.dp + radius).toPx(), center)
    drawCircle(Color(colors.inner.toULong()), radius.toPx(), center)
    val layout = measurer.measure(labelText, labelStyle)
    val topLeft = Offset(offset.toPx() - layout.size.width / 2, LabelTopPadding.toPx())
    drawText(layout, Color.White, topLeft)
}
