/*
 * Reports a layer bitmap load with its layer type and date; failed loads pass a null bitmap.
 */
package ch.srf.meteo.glide

import android.graphics.Bitmap
import ch.srf.meteo.enums.EWeatherLayerType
import java.util.Calendar

interface LayerBitmapSimpleTargetCallback {
    fun onBitmapLoadResult(success: Boolean, bitmap: Bitmap?, type: EWeatherLayerType, date: Calendar? = null)
}
