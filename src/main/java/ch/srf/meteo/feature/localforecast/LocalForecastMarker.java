/*
 * Declares no members and only marks the types that implement it.
 */
package ch.srf.meteo.feature.localforecast;

public interface LocalForecastMarker {
}
