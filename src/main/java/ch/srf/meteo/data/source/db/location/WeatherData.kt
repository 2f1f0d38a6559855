package ch.srf.meteo.data.source.db.location

import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.source.db.warning.WarningEntity

/** The forecast and warning rows stored or replaced together for one location. */
data class WeatherData(
    val days: List<DayForecastEntity>,
    val threeHours: List<ThreeHourForecastEntity>,
    val hours: List<HourForecastEntity>,
    val warnings: List<WarningEntity>,
)
