/*
 * Fills a location-id keyed relation map by calling the matching DAO loader on the connection
 * given at construction: 0 hour forecasts, 1 day forecasts, anything else three-hour forecasts.
 * The map's value type is cast unchecked, so the caller must pass lists of the entity type that
 * kind loads.
 */
package ch.srf.meteo.data.source.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity

class RelationMapLoader(
    val dao: WeatherLocationDao_Impl,
    val connection: SQLiteConnection,
    val queryKind: Int
) : (ArrayMap<String, *>) -> Unit {
    override operator fun invoke(map: ArrayMap<String, *>) {
        when (queryKind) {
            0 -> dao.loadHourForecasts(connection, map as ArrayMap<String,
                    ArrayList<HourForecastEntity>>)
            1 -> dao.loadDayForecasts(connection, map as ArrayMap<String,
                    ArrayList<DayForecastEntity>>)
            else -> dao.loadThreeHourForecasts(connection, map as ArrayMap<String,
                    ArrayList<ThreeHourForecastEntity>>)
        }
    }
}
