package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteConnection
import app.forecast.entity.DayForecastEntity as DayForecast
import app.forecast.entity.HourForecastEntity as HourForecast
import app.forecast.entity.ThreeHourForecastEntity as ThreeHourForecast
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.warning.WarningEntity as Warning

/**
 * Hands items to the adapter queryKind picks: 0 hour, 1 day, otherwise location. The casts are
 * unchecked, so wrong element types fail only inside the adapter.
 */
class LocationListWriter(
    val dao: WeatherLocationDao_Impl,
    val items: ArrayList<*>,
    val queryKind: Int
) : (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection) {
        when (queryKind) {
            0 -> dao.hourForecastAdapter.insert(connection, items as List<HourForecast>)
            1 -> dao.dayForecastAdapter.insert(connection, items as List<DayForecast>)
            else -> dao.locationAdapter.insert(connection, items as List<LocationEntity>)
        }
        return Unit
    }
}
