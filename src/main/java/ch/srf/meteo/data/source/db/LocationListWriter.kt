/*
 * Inserts a list through one of the DAO's insert adapters: 0 hour forecasts, 1 day forecasts,
 * anything else locations. The cast to a typed List is unchecked, so items holding another element
 * type are not rejected here and fail only where an element is used.
 */
package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteConnection
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import ch.srf.meteo.data.source.db.location.LocationEntity

class LocationListWriter(
    val dao: WeatherLocationDao_Impl,
    val items: ArrayList<*>,
    val queryKind: Int
) : (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection) {
        when (queryKind) {
            0 -> dao.hourForecastAdapter.insert(connection, items as List<HourForecastEntity>)
            1 -> dao.dayForecastAdapter.insert(connection, items as List<DayForecastEntity>)
            else -> dao.locationAdapter.insert(connection, items as List<LocationEntity>)
        }
    }
}
