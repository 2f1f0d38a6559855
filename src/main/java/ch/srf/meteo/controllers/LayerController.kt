package ch.srf.meteo.controllers

import ch.srf.meteo.enums.EWeatherLayerType

import java.util.Calendar

/**
 * Handles all the communication stuff with the api
 */
interface LayerController {

    /**
     * The date may be null and is passed on unchanged.
     */
    fun loadLayer(type: EWeatherLayerType, date: Calendar?)
    fun onDestroy()

}
