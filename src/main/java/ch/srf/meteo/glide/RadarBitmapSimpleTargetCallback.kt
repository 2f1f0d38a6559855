/*
 * Reports a radar bitmap load with its forecast and frame size; failed loads omit the bitmap,
 * leaving it null.
 */
package ch.srf.meteo.glide

import android.content.Context
import android.graphics.Bitmap
import ch.srf.meteo.data.RadarForecastMercator

interface RadarBitmapSimpleTargetCallback {
    fun onBitmapLoadResult(success: Boolean, context: Context?, bitmap: Bitmap? = null, forecastMercator: RadarForecastMercator, frameSize: Int)
}
