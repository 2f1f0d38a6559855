package ch.srf.meteo.feature.common.warning

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The weather warning colours by level (createWarningColors builds it from packed colour values
 * yellow, orange, red, dark blue and white; the screens read low, medium and high).
 */
@Immutable
class WarningColors(low: Long, medium: Long, high: Long, darkBlue: Long, white: Long) {
    val low = Color(low.toULong())
    val medium = Color(medium.toULong())
    val high = Color(high.toULong())
    val darkBlue = Color(darkBlue.toULong())
    val white = Color(white.toULong())
}
