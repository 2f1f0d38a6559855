/*
 * Callback that receives a loaded layer's nullable bitmap and success flag.
 */
package ch.srf.meteo.controllers

import android.graphics.Bitmap

import ch.srf.meteo.enums.EWeatherLayerType

interface LayerLoadListener {

    fun onLayerLoaded(type: EWeatherLayerType, bmp: Bitmap?, success: Boolean)

}
