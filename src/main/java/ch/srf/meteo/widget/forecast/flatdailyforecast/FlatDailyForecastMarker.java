/*
 * Declares an empty interface, so implementing it adds no methods, fields or behaviour.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast;

public interface FlatDailyForecastMarker {
}
