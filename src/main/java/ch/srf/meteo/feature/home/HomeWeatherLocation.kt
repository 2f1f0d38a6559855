/*
 * Holds one home-screen place: the four WeatherLocationInfo members overridden, plus country,
 * coordinates and a forecast; as a data class it gets value equality, copy and component
 * functions.
 */
package ch.srf.meteo.feature.home

import app.weather.Coordinates
import app.weather.CountryName
import app.weather.LocationId
import app.weather.LocationName
import app.weather.PushInfo
import app.weather.WeatherLocationInfo
import app.weather.WeatherWarning

internal data class HomeWeatherLocation(
    override val id: LocationId,
    override val name: LocationName,
    override val warnings: List<WeatherWarning>,
    override val pushInfo: PushInfo?,
    val countryName: CountryName?,
    val forecast: HomeLocationForecast,
    val coordinates: Coordinates,
) : WeatherLocationInfo
