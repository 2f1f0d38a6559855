/*
 * Declares an empty interface, so implementing it adds no methods, fields or behaviour.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast;

public interface HourlyForecastMarker {
}
