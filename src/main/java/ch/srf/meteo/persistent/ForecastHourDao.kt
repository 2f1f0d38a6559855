/*
 * Room queries for the forecast_hour table, which stores the location in a geo_location_id column
 * rather than the locationId column the day table uses.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface ForecastHourDao {
    @Query("SELECT * FROM forecast_hour WHERE geo_location_id = :locationId")
    fun getAllHoursForLocation(locationId: String): Flowable<List<ForecastHourEntity>>

    @Insert
    fun insertHour(entities: List<ForecastHourEntity>): List<Long>

    @Query("DELETE FROM forecast_hour WHERE geo_location_id = :locationId")
    fun deleteHoursByLocationId(locationId: String): Int
}
