/*
 * Holds one location's current weather for the header and derives a spoken summary and the pixel
 * height the short header needs. Both results read the nested locationDetailsData, so its warning
 * info and its height feed the header.
 */
package app.forecast.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

internal data class HeaderData(
    val cityName: String,
    val currentTemperature: Int,
    val minTemperature: Int,
    val maxTemperature: Int,
    val currentSymbolCodeValue: Int,
    val currentTemperatureBitmap: Bitmap,
    val locationDetailsData: LocationDetailsData
) {
    /**
     * Base size in dp, used as the symbol size in HeaderRowContent and scaled by 0.85 below.
     */
    val baseHeight = 88f

    fun buildSummary(context: Context): String {
        val tempText = "$cityName: $currentTemperature\u00b0"
        val symbolDesc = context.getString(AppUtils.getWeatherDescriptionRes(currentSymbolCodeValue))
        val minMax = context.getString(R.string.min_max_temp, minTemperature, maxTemperature)
        val warning = if (locationDetailsData.locationDetailHeaderData.weatherWarningIconInfo != null) {
            context.getString(R.string.weather_warning)
        } else {
            ""
        }
        // Empty parts, such as the warning when no warning icon is set, are dropped, so no stray
        // comma appears.
        return listOf(tempText, symbolDesc, minMax, warning).filter { it.isNotEmpty() }.joinToString(", ")
    }

    @Composable
    fun getShortHeaderMinHeight(): Int {
        val context = LocalContext.current
        // Takes the larger of 74.8 dp (88 × 0.85) in pixels and the temperature bitmap's height,
        // then adds the details height. The sum is in pixels, and ShortHeader turns it back into
        // dp.
        val warningHeight = listOf(
            DisplayUtils.dpToPx(context, baseHeight * 0.85f),
            currentTemperatureBitmap.height
        ).max()
        return warningHeight + locationDetailsData.getHeight(showWarning = false)
    }
}
