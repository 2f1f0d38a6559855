/*
 * Describes one place as the local forecast screen uses it: its identity and names, favourite and
 * home flags, warnings, coordinates, forecast and optional push info.
 */
package ch.srf.meteo.feature.localforecast

import app.weather.Coordinates
import app.weather.CountryName
import app.weather.Description
import app.weather.LocationId
import app.weather.LocationName
import app.weather.PushInfo

/**
 * isFavorite decides the star icon and whether settings are offered. When pushInfo is null,
 * BottomSheet draws no favourite-added sheet.
 */
public data class LocalForecastWeatherLocation(
    public val id: LocationId,
    public val name: LocationName,
    public val description: Description?,
    public val countryName: CountryName?,
    public val isFavorite: Boolean,
    public val warnings: List<Any>,
    public val coordinates: Coordinates,
    public val showInHome: Boolean,
    public val forecast: LocalForecastData,
    public val pushInfo: PushInfo?
)
