/*
 * Success case of LocationOutcome, holding a MeteoForecastPointWeek; LocationError is the failing
 * counterpart to this one.
 */
package ch.srf.meteo.data.location;

import ch.srf.meteo.data.meteo.model.MeteoForecastPointWeek;

/** Meteo data for the requested location */
public final class LocationSuccess implements LocationOutcome {
  public final MeteoForecastPointWeek forecastPoint;

  public LocationSuccess(MeteoForecastPointWeek forecastPoint) {
    this.forecastPoint = forecastPoint;
  }
}
