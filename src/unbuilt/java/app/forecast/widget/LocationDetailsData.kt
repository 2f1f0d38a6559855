/*
 * Combines a location's name and header data and, inside a composable, computes their stacked
 * height in pixels. The header part is the larger of a warning-icon allowance and the temperature
 * bitmaps' height, plus the spacing. The name part is the larger of a current-location allowance
 * and the city-name bitmap height. The small spacing is added unless hideSmallSpacing is set.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import util.dpToPx

data class LocationDetailsData(
    val locationNameData: LocationDetailNameData,
    val locationDetailHeaderData: LocationDetailHeaderData
) {
    private val namePadding = 16f
    val smallSpacing = 4f
    /**
     * Equal to smallSpacing, so both spacings are 4 dp.
     */
    private val spacing = smallSpacing

    @Composable
    fun getHeight(hideSmallSpacing: Boolean): Int {
        val context = LocalContext.current
        val smallSpacingInPx = if (!hideSmallSpacing) dpToPx(context, smallSpacing) else 0
        val spacingInPx = dpToPx(context, spacing)
        val context2 = LocalContext.current
        // A present warning icon reserves the header's horizontalPadding (16 dp) as height. For
        // example, if that converts to 32 px and the temperature bitmaps are 30 px tall, the
        // header takes 32 px plus the spacing.
        val locationDetailHeaderDataHeight = listOf(
            if (locationDetailHeaderData.weatherWarningIconInfo != null) dpToPx(
                context2,
                locationDetailHeaderData.horizontalPadding
            ) else 0,
            locationDetailHeaderData.minMaxTemperatureBitmap.maxHeight
        ).max() + spacingInPx
        val context3 = LocalContext.current
        val locationNameDataHeight = listOf(
            if (locationNameData.isCurrentLocation) dpToPx(context3, locationNameData.namePadding) else 0,
            locationNameData.cityNameBitmap.height
        ).max()
        return locationDetailHeaderDataHeight + locationNameDataHeight + smallSpacingInPx
    }
}
