package ch.srf.meteo.feature.home

import app.weather.WeatherLocation
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import java.time.OffsetDateTime

internal fun WeatherLocation.buildRainTeaserData(
  daysPreviewSetting: DaysPreviewSetting
): HomeWeatherLocation {
  val now = OffsetDateTime.now()
  val forecast = HomeLocationForecast(
    today = forecast.daily.firstOrNull(),
    nextDays = forecast.daily.drop(1).take(daysPreviewSetting.days),
    hourly = ArrayList(forecast.hourly.filter {
      // Keeps hours strictly after one hour ago and strictly before the same time tomorrow. At
      // 10:00, 09:00 is dropped, 09:30 is kept, and the last kept entry lies before 10:00 the next
      // day.
      it.dateTime.isAfter(now.minusHours(1)) &&
          it.dateTime.isBefore(now.plusDays(1))
    }))
  return HomeWeatherLocation(
    id = id,
    name = name,
    warnings = warnings,
    pushInfo = pushInfo,
    countryName = countryName,
    forecast = forecast,
    coordinates = coordinates
  )
}
