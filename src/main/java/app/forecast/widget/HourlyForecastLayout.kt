/*
 * Lays out a Glance widget row of hourly forecast columns, keeping only the hours that fit the
 * widget's width, and measures the tallest column in pixels. HourlyForecasts converts the widget
 * width from dp to pixels and passes it to getDisplayableForecasts. Each hour that fits gets an
 * equally weighted, centred column, and the whole row carries one content description. The width
 * fit and getMaxHeight both combine bitmap pixel sizes with the shared dp constants below,
 * converted through dpToPx.
 */
package app.forecast.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import ch.srf.meteo.widget.forecast.dailyforecast.ui.dpToPx

/**
 * Sizes in dp, converted with dpToPx before they are combined with bitmap pixel sizes.
 */
internal val blockSpacing = 50f
val horizontalPadding = 8f
internal val bottomPadding = 15f
val itemGap = 4f

@Composable
internal fun HourlyForecasts(hourlyForecasts: ArrayList<HourlyForecastData>, contentDescriptionString: String) {
    Box(modifier = GlanceModifier.fillMaxWidth()
        .padding(horizontal = horizontalPadding.dp, vertical = 0.dp)) {
        // The hours that fit into the widget's width, one column each; the row speaks for them all.
        val widthPx = (LocalSize.current.width.value * LocalContext.current.resources.displayMetrics.density).toInt()
        Row(modifier = GlanceModifier.fillMaxWidth().semantics { contentDescription = contentDescriptionString }) {
            getDisplayableForecasts(widthPx, hourlyForecasts).forEach { hourlyForecast ->
                Column(
                    modifier = GlanceModifier.defaultWeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    with(HourlyColumnContent(hourlyForecast, 0)) { Content() }
                }
            }
        }
    }
}

// Keeps the forecasts that still fit into the available width, in list order.
@Composable
internal fun getDisplayableForecasts(
    availableWidth: Int,
    hourlyForecasts: ArrayList<HourlyForecastData>
): ArrayList<HourlyForecastData> {
    val context = LocalContext.current
    // Padding is taken off both sides first, so 16 dp of the width is never handed to the hours.
    var remainingSpace = availableWidth - dpToPx(context, (horizontalPadding * 2).toInt())
    val displayableHourlyForecasts = ArrayList<HourlyForecastData>()
    for (hourlyForecast: HourlyForecastData in hourlyForecasts) {
        // Each hour claims the widest of its two bitmaps and the block spacing. For example, if
        // dpToPx gives 100 for the spacing and the bitmaps are 80 and 60 px wide, the hour claims
        // 100.
        val requiredSpace = listOf(
            hourlyForecast.maxTempBitmap.width,
            hourlyForecast.timeBitmap.width,
            dpToPx(context, blockSpacing.toInt())
        ).max()
        // remainingSpace keeps falling after it goes negative, so once one hour misses, no later
        // hour can fit and the result is always a prefix of the input.
        remainingSpace -= requiredSpace
        if (remainingSpace >= 0) {
            displayableHourlyForecasts.add(hourlyForecast)
        }
    }
    return displayableHourlyForecasts
}

/**
 * Stacks the time and max-temperature bitmaps plus spacing, gap and bottom padding for each hour,
 * and returns the largest sum, or 0 for an empty list.
 */
internal fun getMaxHeight(context: Context, hourlyForecasts: ArrayList<HourlyForecastData>): Int {
    return hourlyForecasts.maxOfOrNull {
        it.timeBitmap.height +
                it.maxTempBitmap.height +
                dpToPx(context, blockSpacing.toInt()) +
                dpToPx(context, itemGap.toInt()) +
                dpToPx(context, bottomPadding.toInt())
    } ?: 0
}
