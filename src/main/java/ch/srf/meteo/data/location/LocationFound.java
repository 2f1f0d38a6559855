/*
 * Wraps a resolved MeteoGeolocation as the found case of LocationState, opposite
 * LocationUnavailable.
 */
package ch.srf.meteo.data.location;

import ch.srf.meteo.data.meteo.model.MeteoGeolocation;

public final class LocationFound implements LocationState {
  public final MeteoGeolocation geolocation;

  public LocationFound(MeteoGeolocation geolocation) {
    this.geolocation = geolocation;
  }
}
