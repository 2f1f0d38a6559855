/*
 * Room queries for the forecast_days table, all keyed by the location id string.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface ForecastDayDao {
    @Query("SELECT * FROM forecast_days WHERE locationId = :locationId")
    fun getAllDaysForLocation(locationId: String): Flowable<List<ForecastDayEntity>>

    /**
     * Returns the generated row ids in the order of the given entities.
     */
    @Insert
    fun insertDay(entities: List<ForecastDayEntity>): List<Long>

    @Query("DELETE FROM forecast_days WHERE locationId = :locationId")
    fun deleteDaysByLocationId(locationId: String): Int
}
