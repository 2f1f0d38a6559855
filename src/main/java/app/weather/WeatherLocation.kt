/*
 * Holds the data for one place: forecast, warnings, texts, coordinates, and favorite and home
 * flags; id, name, warnings and push info implement WeatherLocationInfo.
 */
package app.weather

import java.time.Instant

data class WeatherLocation(
    override val id: LocationId,
    override val name: LocationName,
    val countryName: CountryName?,
    override val warnings: List<WeatherWarning>,
    override val pushInfo: PushInfo?,
    val description: Description?,
    val isFavorite: Boolean,
    val forecast: LocationForecast,
    val dataUpdatedAt: Instant?,
    val coordinates: Coordinates,
    val showInHome: Boolean,
    val rank: Int?,
) : WeatherLocationInfo
