/*
 * Fetches a location's week forecast, then its warnings, and combines both into a WeatherLocation
 * with past forecasts removed. The two fetches run in order because the warnings call needs the
 * geolocation id from the first response. A failure of either fetch ends the call with
 * NoLocationUseCase. The fetched rows are wrapped in a LocationWithForecasts entity so that its
 * asWeatherLocation mapping can build the result.
 */
package ch.srf.meteo.data.location.uc

import app.util.withoutPastForecasts
import app.weather.WeatherLocation
import ch.srf.meteo.data.location.LocationError
import ch.srf.meteo.data.location.LocationFailure
import ch.srf.meteo.data.location.LocationSuccess
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.location.WarningsSuccess
import ch.srf.meteo.data.location.toLocationEntity
import ch.srf.meteo.data.location.toWeatherData
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.warning.WarningsPush
import mapping.asWeatherLocation
import java.time.Clock
import java.time.Instant

/**
 * Use case that fetches the location details and maps contained forecasts to [WeatherLocation].
 */
class FetchWeatherLocation(
    val repository: RestForecastRepository,
    val forecastRepository: WarningsRepository,
    val clock: Clock,
) {
    suspend operator fun invoke(id: String): LocationUseCaseResult {
        val locationResult = repository.fetchForecastWeek(id)
        val locationDto = when (locationResult) {
            is LocationSuccess -> locationResult.forecastPoint
            // on a location error, return an empty result
            else -> {
                (locationResult as LocationError).exception.let { t ->

                }
                return NoLocationUseCase()
            }
        }
        // Warnings are looked up by the geolocation id from the forecast response, not by the id
        // argument.
        val warningsResult = forecastRepository.fetchWarnings(locationDto.geolocation.id)
        val warnings = when (warningsResult) {
            is WarningsSuccess -> warningsResult.warnings
            else -> {
                (warningsResult as LocationFailure).exception.let { t ->

                }
                return NoLocationUseCase()
            }
        }
        // The injected clock stamps the entity's update time and also drives the past-forecast
        // filter at the end.
        val updatedTime = Instant.now(clock)
        // Locations fetched here start with warning pushes switched off.
        val geoLocation = locationDto.geolocation.toLocationEntity(updatedTime, WarningsPush.OFF)

        val rows = toWeatherData(warnings, locationDto)
        val weatherLocation = LocationWithForecasts(
            location = geoLocation,
            dayForecasts = rows.days,
            threeHourForecasts = rows.threeHours,
            hourForecasts = rows.hours,
            warnings = rows.warnings,
        ).asWeatherLocation()
        // Past forecasts are removed only after mapping, against the same clock.
        return LocationUseCase(weatherLocation.withoutPastForecasts(clock))
    }
}
