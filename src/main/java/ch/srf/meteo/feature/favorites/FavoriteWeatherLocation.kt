/*
 * Holds one favorite location prepared for the favorites list: identity, name, warnings and push
 * info from WeatherLocationInfo, plus per-day forecasts, update time, home-screen flag and rank.
 */
package ch.srf.meteo.feature.favorites

import java.time.Instant
import app.weather.CountryName
import app.weather.Description
import app.weather.LocationId
import app.weather.LocationName
import app.weather.PushInfo
import app.weather.WeatherWarning
import app.weather.WeatherLocationInfo

/**
 * A null dataUpdatedAt makes the reorderable row show a placeholder instead of this item's
 * content.
 */
data class FavoriteWeatherLocation(
  override val id: LocationId,
  val countryName: CountryName?,
  override val name: LocationName,
  override val warnings: List<WeatherWarning>,
  override val pushInfo: PushInfo?,

  val description: Description?,
  val forecast: List<FavoriteForecast>,

  val dataUpdatedAt: Instant?,

  val showInHome: Boolean,
  val rank: Int?,
) : WeatherLocationInfo
