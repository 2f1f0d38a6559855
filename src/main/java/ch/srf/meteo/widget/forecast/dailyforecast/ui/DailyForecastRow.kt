/*
 * Holds one pre-rendered daily row: two bitmaps, a content description and its date string.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.graphics.Bitmap

data class DailyForecastRow(val dayBitmap: Bitmap, val mergedBitmap: Bitmap, val contentDescription: String, val dateString: String)
