package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteConnection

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
            0 -> dao.hourForecastAdapter.f(connection, items as List<HourForecast>)
            1 -> dao.dayForecastAdapter.f(connection, items as List<DayForecast>)
            else -> dao.locationAdapter.f(connection, items as List<CurrentLocation>)
        }
        return Unit
    }
}
