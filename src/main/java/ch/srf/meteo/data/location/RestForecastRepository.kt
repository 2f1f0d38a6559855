/*
 * Fetches a geolocation's week forecast and wraps the unwrapped body in LocationSuccess. When
 * catchErrors hands over a failure, it is reported to the network listener and returned as
 * LocationError rather than thrown.
 */
package ch.srf.meteo.data.location

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.meteo.model.MeteoForecastPointWeek
import app.meteo.api.ForecastApi
import response.unwrapBody

class RestForecastRepository(
    private val forecastApi: ForecastApi,
    private val reporter: NetworkListener
) {
    suspend fun fetchForecastWeek(geolocationId: String): LocationOutcome {
        return catchErrors({
            forecastApi.getForecastPointWeek(geolocationId = geolocationId).unwrapBody<MeteoForecastPointWeek>()
                .let(::LocationSuccess)
        }, { reporter.report(it); LocationError(it) })
    }
}
