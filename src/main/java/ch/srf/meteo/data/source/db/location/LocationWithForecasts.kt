package ch.srf.meteo.data.source.db.location

import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.source.db.warning.WarningEntity

/** A location row with its forecast rows (by location id) and warnings (by alarm region id). */
data class LocationWithForecasts(
    val location: LocationEntity,
    val dayForecasts: List<DayForecastEntity>,
    val threeHourForecasts: List<ThreeHourForecastEntity>,
    val hourForecasts: List<HourForecastEntity>,
    val warnings: List<WarningEntity>,
)
