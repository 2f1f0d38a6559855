package usecase

import app.weather.LocationId
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.feature.localforecast.ForecastFilteringCollector
import ch.srf.meteo.feature.localforecast.LocalForecastMapper
import ch.srf.meteo.feature.localforecast.LocalForecastWeatherLocation
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timezone.TimeZoneCalculationContext

/**
 * The place LocalForecastViewModel shows; FeatureFactory builds it from the location repository
 * and the clock. A place the server does not know comes out as null.
 */
class GetLocalForecastWeatherLocation(
    private val repository: OfflineFirstWeatherLocationRepository,
    private val clock: Clock,
) {
    operator fun invoke(locationId: LocationId): Flow<LocalForecastWeatherLocation?> = flow {
        repository.get(locationId.value)
            .collect(ForecastFilteringCollector(LocalForecastMapper(this, TimeZoneCalculationContext(clock))))
    }
}
