/*
 * Bus event wrapping a radar forecast. A null forecast makes the player post an image-load failure
 * instead of building its timeline.
 */
package ch.srf.meteo.events;

import ch.srf.meteo.data.RadarForecastMercator;

public final class StartRadarClipEvent {

  private RadarForecastMercator mRadarForecastMercator;

  public StartRadarClipEvent(RadarForecastMercator _forecastMercator) {
    mRadarForecastMercator = _forecastMercator;
  }

  public RadarForecastMercator getRadarForecastMercator() {
    return mRadarForecastMercator;
  }

}
