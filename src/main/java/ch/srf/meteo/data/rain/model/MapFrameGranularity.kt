/*
 * Names three kinds of map frame: prediction, fine prediction and measurement.
 */
package ch.srf.meteo.data.rain.model

enum class MapFrameGranularity {
    PREDICTION,

    FINE_PREDICTION,

    MEASUREMENT
}
