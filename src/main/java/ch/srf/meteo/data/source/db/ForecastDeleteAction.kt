/*
 * Runs the DAO's hourForecastDelete, dayForecastDelete or threeHourForecastDelete handle on the
 * given connection for one location. Here 0 is hourly, 1 daily and anything else three-hourly,
 * which differs from the numbering in EntityDeletionAdapter.
 */
package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteConnection

class ForecastDeleteAction(
    val dao: WeatherLocationDao_Impl,
    val entity: DeleteByLocationId,
    val queryKind: Int
) : (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection) {
        when (queryKind) {
            0 -> dao.hourForecastDelete.handle(connection, entity)
            1 -> dao.dayForecastDelete.handle(connection, entity)
            else -> dao.threeHourForecastDelete.handle(connection, entity)
        }
    }
}
