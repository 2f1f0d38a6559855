package ch.srf.meteo.feature.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical line along the right edge, extended below the bottom by the given offset,
 * using the given strokeWidth and color.
 */
public class DrawBehindBandLambda(
    private val strokeWidth: Dp,
    private val offset: Dp,
    private val color: Color,
) : (DrawScope) -> Unit {
    /**
     * The line lies on x = width, so half the stroke falls outside the bounds. With an 8 dp offset
     * it ends 8 dp below the bottom.
     */
    override fun invoke(drawScope: DrawScope): Unit =
        drawScope.drawLine(
            color = color,
            start = Offset(x = drawScope.size.width, y = 0f),
            end =
                Offset(
                    x = drawScope.size.width,
                    y = drawScope.size.height + with(drawScope) { offset.toPx() },
                ),
            strokeWidth = with(drawScope) { strokeWidth.toPx() },
        )
}
