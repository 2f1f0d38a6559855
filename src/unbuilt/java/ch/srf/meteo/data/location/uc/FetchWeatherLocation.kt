package ch.srf.meteo.data.location.uc

import ch.srf.meteo.data.location.LocationError
import ch.srf.meteo.data.location.LocationSuccess
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.WarningsFailure
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.location.WarningsSuccess
import com.google.android.gms.internal.measurement.R1
import com.google.android.gms.internal.measurement.v1_2
import db.LocationWithForecasts
import mapping.toModel
import app.util.AppUtils
import warnings.Warning
import weather.WeatherLocation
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
    /**
     * Fetches the forecast first, then the warnings for its region. If either call fails, the
     * result is NoLocationUseCase and no partial location is returned.
     */
    suspend operator fun invoke(id: String): LocationUseCaseResult {
        val locationResult = repository.fetchForecastWeek(id)
        val locationDto = when (locationResult) {
            is LocationSuccess -> locationResult.forecastPoint
            // on a location error, return an empty result
            is LocationError -> {
                locationResult.exception.let { t ->

                }
                return NoLocationUseCase()
            }
        }
        // This runs only after a successful forecast fetch, because the warning region comes from
        // that forecast's geolocation.
        val warningsResult = forecastRepository.fetchWarnings(locationDto.geolocation.warningRegion)
        val warnings = when (warningsResult) {
            is WarningsSuccess -> warningsResult.warnings
            is WarningsFailure -> {
                warningsResult.exception.let { t ->

                }
                return NoLocationUseCase()
            }
        }
        // Taken only after both fetches succeeded, and passed along with the geolocation.
        val updatedTime = Instant.now()
        val geoLocation = R1.n(locationDto.geolocation, updatedTime, null)

        // Every day, three-hour and hourly row is tied to this geolocation id.
        val location = geoLocation.id
        val weatherLocation = LocationWithForecasts(
            geolocation = geoLocation,
            days = locationDto.days.mapTo(mutableListOf()) { forecast -> v1_2.o(forecast, location) },
            threeHours = locationDto.threeHours.mapTo(mutableListOf()) { forecast -> v1_2.q(forecast, location) },
            hours = locationDto.hours.mapTo(mutableListOf()) { forecast -> v1_2.p(forecast, location) },
            warnings = warnings.mapTo(mutableListOf()) { warningDto ->
                Warning(
                    id = warningDto.id,
                    regionId = warningDto.regionId,
                    title = warningDto.title,
                    start = warningDto.start,
                    end = warningDto.end,
                    priority = warningDto.priority,
                    warningType = warningDto.type,
                    paragraph = warningDto.paragraph,
                )
            },
        ).toModel()
        // Past forecasts are removed using the injected clock before the result is returned.
        return LocationUseCase(AppUtils.withoutPastForecasts(weatherLocation, clock))
    }
}
