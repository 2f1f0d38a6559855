/*
 * Carries one day's prerendered day and temperature bitmaps plus its symbol code, description and
 * date.
 */
package app.widget

import android.graphics.Bitmap

data class FlatDailyForecastColumn(
    val dayBitmap: Bitmap,
    val temperatureBitmap: Bitmap,
    val symbolCodeValue: Int,
    val contentDescription: String,
    val dateString: String
)
