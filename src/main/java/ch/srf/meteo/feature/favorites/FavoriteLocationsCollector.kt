/*
 * Converts each emitted list of WeatherLocation into FavoriteWeatherLocation values and forwards
 * the converted list to the upstream collector. Only the first dayOffset daily forecasts of each
 * location are kept.
 */
package ch.srf.meteo.feature.favorites

import kotlinx.coroutines.flow.FlowCollector
import app.weather.WeatherLocation

class FavoriteLocationsCollector(
  val upstream: FlowCollector<List<FavoriteWeatherLocation>>,
  val dayOffset: Int,
) : FlowCollector<List<WeatherLocation>> {

  override suspend fun emit(weatherLocations: List<WeatherLocation>) {
    val favoritesList = weatherLocations.map { location ->
      val forecast = location.forecast
      // take(dayOffset) keeps fewer days when fewer exist, none for zero, and throws for a
      // negative value. Each kept day collects the three-hourly rainfall predictions whose
      // dayOfYear matches, comparing the day of year without the year.
      val dailyForecast = forecast.daily.take(dayOffset).map { day ->
        val rainfallDataList = forecast.threeHourly.filter { it.dateTime.dayOfYear == day.dateTime.dayOfYear }
          .map { it.rainfallPrediction }
        FavoriteForecast(
          day = day,
          rainfallPrediction = rainfallDataList,
        )
      }
      FavoriteWeatherLocation(
        id = location.id,
        countryName = location.countryName,
        name = location.name,
        warnings = location.warnings,
        pushInfo = location.pushInfo,
        description = location.description,
        forecast = dailyForecast,
        dataUpdatedAt = location.dataUpdatedAt,
        showInHome = location.showInHome,
        rank = location.rank,
      )
    }
    // Emits exactly once per incoming list, keeping its order; an empty input forwards an empty
    // list.
    upstream.emit(favoritesList)
  }
}
