/*
 * Removes hourly forecasts timed before the clock's current time; other location data stays.
 */
package app.util

import app.weather.WeatherLocation
import java.time.Clock
import java.time.OffsetDateTime

fun WeatherLocation.withoutPastForecasts(clock: Clock) = copy(forecast = forecast.copy(hourly = forecast.hourly.filter { it.dateTime >= OffsetDateTime.now(clock) }))
