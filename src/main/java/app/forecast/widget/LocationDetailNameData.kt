/*
 * Pairs a rendered city name bitmap with whether it is the current location.
 */
package app.forecast.widget

import android.graphics.Bitmap

data class LocationDetailNameData(val cityNameBitmap: Bitmap, val isCurrentLocation: Boolean) {
    val namePadding = 16f
}
