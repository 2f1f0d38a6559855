/*
 * Packs two unrelated callbacks into one Function1, chosen by a kind tag that only the secondary
 * constructors set. Kind 0 builds a styled TextView for a Context. Kind 1 draws the content, then
 * draws 1 dp lines along the listed borders. Both read the colour as packed Compose Color bits
 * held in a Long.
 */
package ch.srf.meteo.feature.common

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.map.BorderSide
import androidx.core.content.res.ResourcesCompat
import ch.srf.meteo.R

class TextViewOrBorderDrawLambda private constructor(
    val kind: Int,
    val color: Long,
    val payload: Any,
) : Function1<Any?, Any?> {
    /**
     * Selects the TextView branch; the payload is the TextStyle it reads sizes from.
     */
    constructor(color: Long, style: TextStyle) : this(0, color, style)

    /**
     * Selects the border-drawing branch; the payload is the list of sides to stroke.
     */
    constructor(color: Long, borders: List<BorderSide>) : this(1, color, borders)

    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> run {
                val style = payload as TextStyle
                val context = o as Context

                return TextView(context).apply {
                    // Rebuilding the Compose Color from its bits and calling toArgb yields the
                    // Android ARGB int that TextView expects.
                    setTextColor(Color(color.toULong()).toArgb())
                    // The raw TextUnit number goes to the TextView text size, which TextView reads
                    // as sp.
                    textSize = style.fontSize.value
                    // Extra spacing is line height minus font size; a size of 16 with a height of
                    // 24 adds 8, with multiplier 1.
                    setLineSpacing(style.lineHeight.value - style.fontSize.value, 1f)
                    typeface = ResourcesCompat.getFont(context, R.font.merriweather_light)
                }
            }

            else -> run {
                val borders = payload as List<BorderSide>
                val drawScope = o as ContentDrawScope
                val canvasWidth = drawScope.size.width
                val canvasHeight = drawScope.size.height
                // Content is drawn before the lines, so the borders are painted on top of it.
                drawScope.drawContent()
                borders.forEach { borderSide ->
                    val strokeWidth = with(drawScope) { 1.dp.toPx() }
                    when (borderSide) {
                        // Each side is a straight line along the matching canvas edge; a side
                        // listed twice is drawn twice.
                        BorderSide.TOP ->
                            drawScope.drawLine(
                                color = Color(color.toULong()),
                                start = Offset(x = 0f, y = 0f),
                                end = Offset(x = canvasWidth, y = 0f),
                                strokeWidth = strokeWidth,
                            )

                        BorderSide.BOTTOM ->
                            drawScope.drawLine(
                                color = Color(color.toULong()),
                                start = Offset(x = 0f, y = canvasHeight),
                                end = Offset(x = canvasWidth, y = canvasHeight),
                                strokeWidth = strokeWidth,
                            )

                        BorderSide.RIGHT ->
                            drawScope.drawLine(
                                color = Color(color.toULong()),
                                start = Offset(x = canvasWidth, y = 0f),
                                end = Offset(x = canvasWidth, y = canvasHeight),
                                strokeWidth = strokeWidth,
                            )

                        BorderSide.LEFT ->
                            drawScope.drawLine(
                                color = Color(color.toULong()),
                                start = Offset(x = 0f, y = 0f),
                                end = Offset(x = 0f, y = canvasHeight),
                                strokeWidth = strokeWidth,
                            )
                    }
                }
            }
        }
}
