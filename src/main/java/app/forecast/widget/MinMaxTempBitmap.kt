/*
 * Holds the rendered minimum and maximum temperature bitmaps and, once at construction, derives
 * their combined side-by-side width and the taller height.
 */
package app.forecast.widget

import android.graphics.Bitmap

data class MinMaxTempBitmap(val minTempBitmap: Bitmap, val maxTempBitmap: Bitmap) {
    val totalWidth: Int
    val maxHeight: Int

    init {
        totalWidth = maxTempBitmap.width + minTempBitmap.width
        maxHeight = maxOf(minTempBitmap.height, maxTempBitmap.height)
    }
}
