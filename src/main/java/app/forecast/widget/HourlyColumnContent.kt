/*
 * Draws one hourly column of the forecast widget in Glance. Index 0 stacks the time image, the
 * weather symbol, the maximum temperature image and a bottom area of fixed height. Any other index
 * draws only the rain bar. The index 0 path builds a second instance with index 1 inside that
 * bottom area, so the rain bar is nested there and aligned to its bottom edge.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import icons.weatherIconDrawable

internal class HourlyColumnContent(
    val hourlyData: HourlyForecastData,
    val index: Int
) {
    @Composable
    fun ColumnScope.Content() {
        // Only 0 selects the full column; every other value, not just 1, draws the bare rain bar.
        if (index == 0) {
            Image(
                provider = ImageProvider(hourlyData.timeBitmap),
                contentDescription = hourlyData.contentDescription
            )
            Image(
                provider = ImageProvider(weatherIconDrawable(hourlyData.symbolCodeValue, false)),
                contentDescription = null,
                modifier = GlanceModifier.size(blockSpacing.dp)
            )
            Image(
                provider = ImageProvider(hourlyData.maxTempBitmap),
                contentDescription = null
            )
            Spacer(modifier = GlanceModifier.height(itemGap.dp))
            // This column is bottomPadding high, the same value the rain bar uses at full height.
            // A bar for an amount of 4 or more fills it exactly, and bottom alignment makes
            // shorter bars rise from the lower edge.
            Column(
                modifier = GlanceModifier.height(bottomPadding.dp).padding(end = 1.dp),
                verticalAlignment = Alignment.Bottom,
                content = { with(HourlyColumnContent(hourlyData, 1)) { Content() } }
            )
        } else {
            // Rain bar grows with the rainfall amount, capped at 4
            val rainHeight = (bottomPadding * (hourlyData.rainfallAmount.coerceAtMost(4f) / 4f)).dp
            // Examples: amount 1 gives a quarter of bottomPadding, amount 2 gives half of bottomPadding,
            // and 4 or more gives one bottomPadding.
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(rainHeight).background(Color(0xFF66BBFF)),
                content = {}
            )
        }
    }
}
