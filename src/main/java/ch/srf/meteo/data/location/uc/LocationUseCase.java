/*
 * LocationUseCaseResult case holding a WeatherLocation; NoLocationUseCase is the empty
 * alternative.
 */
package ch.srf.meteo.data.location.uc;

import app.weather.WeatherLocation;

public final class LocationUseCase implements LocationUseCaseResult {
  public final WeatherLocation dataSource;

  public LocationUseCase(WeatherLocation dataSource) {
    this.dataSource = dataSource;
  }
}
