/*
 * Holds the ready images, symbol code, rainfall amount and texts for one hourly column.
 */
package app.forecast.widget

import android.graphics.Bitmap

internal data class HourlyForecastData(
    val timeBitmap: Bitmap,
    val maxTempBitmap: Bitmap,
    val symbolCodeValue: Int,
    val rainfallAmount: Float,
    val contentDescription: String,
    val dateString: String
)
