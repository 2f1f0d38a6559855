/*
 * The ring is stroked 2 dp wide with round caps, starting at the top, in a color made from param's
 * bits taken as a packed Compose color value rather than an ARGB Int.
 */
package ch.srf.meteo.feature.common.rain

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Type 0 draws a full circle outline in the color held by [param];
 * any other type returns [param].
 */
class SpinnerDrawer(
    private val type: Int,
    private val param: Long
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                // Throws ClassCastException if arg is not a DrawScope.
                val drawScope = arg as DrawScope
                // Uses the scope's density, so 2 dp is 4 px at density 2.
                val lineWidthPx = with(drawScope) { 2.dp.toPx() }
                val style = Stroke(width = lineWidthPx, cap = StrokeCap.Round)
                // With no size or offset given, the arc fills the scope's bounds.
                drawScope.drawArc(
                    color = Color(param.toULong()),
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = style,
                )
                // Returns Unit, so type 0 yields a non-null result.
                Unit
            }

            else -> param
        }
    }
}
