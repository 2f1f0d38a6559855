package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class SpacerBackgroundDrawer(
	private val isNewDay: Boolean,
	private val isLastBeforeFirst: Boolean,
	private val index: Int,
	private val color: Color,
) : (DrawScope) -> Unit {

	/**
	 * A new day wins over the last-before-three-hour edge. Index 0 never gets a line.
	 */
	override fun invoke(drawScope: DrawScope) {
		// Vertical separator on the left edge for a new day, on the right edge before the three-hour part
		val lineX = when {
			isNewDay -> 0f
			isLastBeforeFirst -> drawScope.size.width
			else -> null
		}

		if (lineX != null && index != 0) {
			val topLeft = Offset(lineX, 0f)
			val endPoint = Offset(lineX, drawScope.size.height)
			val lineWidth = with(drawScope) { 1.dp.toPx() }
			drawScope.drawLine(
				color,
				topLeft,
				endPoint,
				strokeWidth = lineWidth
			)
		}
	}
}
