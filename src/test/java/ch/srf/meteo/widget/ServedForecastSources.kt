package ch.srf.meteo.widget

import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.forecastApiRetrofit
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import java.time.Clock

/**
 * What the forecast widgets' updaters read, on the replacement server's forecast API (its
 * pointAppHere() first): the geolocation, and a place's forecast with its warnings.
 */
class ServedForecastSources {
    val reporter = NetworkListener { }
    private val retrofit = forecastApiRetrofit()
    val geo = RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java))
    val fetch = FetchWeatherLocation(
        RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
        WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
        Clock.systemUTC(),
    )
}
