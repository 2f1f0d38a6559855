/*
 * Loads forecast layer bitmaps through Glide and hands each result to a LayerLoadListener, keeping
 * one tracked request per layer type. A finished CLOUDS load starts RAIN_MASK, and a finished
 * RAIN_MASK load starts SNOW_MASK, both for the same date. Every result posts a
 * ProgressbarEvent(false) to the bus, and onDestroy cancels all tracked requests.
 */
package ch.srf.meteo.controllers

import android.graphics.Bitmap

import ch.srf.meteo.enums.EWeatherLayerType
import ch.srf.meteo.events.ProgressbarEvent
import ch.srf.meteo.glide.GlideRequests
import ch.srf.meteo.glide.LayerBitmapSimpleTarget
import ch.srf.meteo.glide.LayerBitmapSimpleTargetCallback
import ch.srf.meteo.util.Prefs

import de.obvovan.lib.backend.util.BusProvider

import java.util.Calendar

@SuppressWarnings("MissingPermission")
class ForecastLayerController(private val glide: GlideRequests,
                              private val prefs: Prefs,
                              private val layerLoadListener: LayerLoadListener) :
        LayerController, LayerBitmapSimpleTargetCallback {

    private var usedTargets: MutableMap<EWeatherLayerType, LayerBitmapSimpleTarget> = mutableMapOf()

    override fun loadLayer(type: EWeatherLayerType, date: Calendar?) {
        when (type) {
            // Only these six types start a load; any other type is ignored.
            EWeatherLayerType.RAIN_MASK, EWeatherLayerType.SNOW_MASK, EWeatherLayerType.CLOUDS, EWeatherLayerType.WIND, EWeatherLayerType.TEMPERATURE, EWeatherLayerType.CLOUDSWITHDEPOSIT -> {
                val apiWeather = prefs.getApiWeather(date, type)
                val target = LayerBitmapSimpleTarget(this, type, date)
                // Cancels the earlier request for this type first, so an older load cannot report
                // after the new one.
                usedTargets[type]?.let { glide.clear(it) }
                usedTargets[type] = target
                glide
                        .asBitmap()
                        .load(apiWeather)
                        .into(target)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        usedTargets.values.forEach { glide.clear(it) }
        usedTargets.clear()
    }

    override fun onBitmapLoadResult(success: Boolean, bitmap: Bitmap?, type: EWeatherLayerType, date: Calendar?) {
        BusProvider.getBus().post(ProgressbarEvent(false))

        // Start loading the lower layer if there is one.
        val nextType = when (type) {
            // Example: a CLOUDS result loads RAIN_MASK, whose result loads SNOW_MASK, where the
            // chain stops.
            EWeatherLayerType.RAIN_MASK -> EWeatherLayerType.SNOW_MASK
            EWeatherLayerType.CLOUDS -> EWeatherLayerType.RAIN_MASK
            else -> null
        }

        // The listener hears about this layer before the next layer's request starts.
        layerLoadListener.onLayerLoaded(type, bitmap, success)

        if (nextType != null) {
            loadLayer(nextType, date)
        }
    }

}
