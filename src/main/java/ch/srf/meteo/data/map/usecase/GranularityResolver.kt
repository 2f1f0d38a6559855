/*
 * Picks a frame's granularity from marker strings in its layer URIs.
 */
package ch.srf.meteo.data.map.usecase

import app.map.legend.TimeLineFrameLayer
import ch.srf.meteo.data.rain.model.MapFrameGranularity

object GranularityResolver {
    fun determineGranularity(layers: List<TimeLineFrameLayer>): MapFrameGranularity {
        // The checks run in priority order, so a frame holding both PPIMERCATOR and FCSTMERCATOR
        // layers is MEASUREMENT; an empty list or no marker falls through to PREDICTION.
        if (layers.isNotEmpty() && layers.any { it.uri.toString().contains("PPIMERCATOR") }) return MapFrameGranularity.MEASUREMENT
        if (layers.isNotEmpty() && layers.any { it.uri.toString().contains("FCSTMERCATOR") }) return MapFrameGranularity.FINE_PREDICTION
        if (layers.isNotEmpty() && layers.any { it.uri.toString().contains("RONMERCATOR") }) return MapFrameGranularity.PREDICTION
        return MapFrameGranularity.PREDICTION
    }
}
