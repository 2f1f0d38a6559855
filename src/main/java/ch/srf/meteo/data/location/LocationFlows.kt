package ch.srf.meteo.data.location

import app.weather.WeatherLocation
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mapping.asWeatherLocation

// Data last updated more than 15 minutes ago (or never) counts as outdated.
private fun LocationWithForecasts.isOutdated(clock: Clock): Boolean =
    location.dataUpdatedAt?.let { it < Instant.now(clock).minus(15, ChronoUnit.MINUTES) } ?: true

/** Maps stored rows to the app's location; an outdated one calls [onOutdated] before it is passed on. */
fun Flow<LocationWithForecasts?>.toWeatherLocation(
    clock: Clock,
    onOutdated: suspend () -> Any?,
): Flow<WeatherLocation?> =
    onEach { if (it != null && it.isOutdated(clock)) onOutdated() }
        .map { it?.asWeatherLocation() }

/** Maps stored rows to the app's locations; one call of [onOutdated] when any is outdated. */
fun Flow<List<LocationWithForecasts>>.toWeatherLocations(
    clock: Clock,
    onOutdated: suspend () -> Any?,
): Flow<List<WeatherLocation>> =
    onEach { list -> if (list.any { it.isOutdated(clock) }) onOutdated() }
        .map { list -> list.map { it.asWeatherLocation() } }
