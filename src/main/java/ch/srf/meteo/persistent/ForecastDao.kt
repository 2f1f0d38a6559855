/*
 * Replaces a location's stored forecast by clearing its day and hour rows and inserting fresh
 * ones; inheriting both table DAOs lets one Room DAO reach both tables.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import ch.srf.meteo.data.Forecast

@Dao
abstract class ForecastDao : ForecastHourDao, ForecastDayDao {
    open fun replaceForecast(geoLocationId: String, forecast: Forecast) {
        // Entities are built before anything is deleted, so a conversion that throws leaves the
        // old rows intact.
        val (days, hours) = formatDaysAndHours(geoLocationId, forecast)
        deleteByLocationId(geoLocationId)
        insertDay(days)
        insertHour(hours)
    }

    private fun formatDaysAndHours(
        geoLocationId: String,
        forecast: Forecast
    ): Pair<List<ForecastDayEntity>, List<ForecastHourEntity>> {
        // A null list stores no rows for that part.
        val days = forecast.days.orEmpty().map { ForecastDayEntity.fromForecastDay(it, geoLocationId) }
        val hours = forecast.hours.orEmpty().map { ForecastHourEntity.fromForecastHour(it, geoLocationId) }
        return Pair(days, hours)
    }

    open fun deleteByLocationId(locationId: String): Pair<Int, Int> {
        val daysCount = deleteDaysByLocationId(locationId)
        val hoursCount = deleteHoursByLocationId(locationId)
        return Pair(daysCount, hoursCount)
    }
}
