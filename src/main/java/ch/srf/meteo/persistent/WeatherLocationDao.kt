/*
 * Room data access for saved locations in weather_location. It offers RxJava Observable queries
 * that emit the list again whenever the table changes, row counts, lookups by id or locationId,
 * and reads and updates of the push flag. insertAndIncreaseSortIndex appends an entity after the
 * highest sort value, with the read and the insert in one transaction.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable

@Dao
interface WeatherLocationDao {

    @Query("SELECT * FROM weather_location")
    fun getAllFavorites(): Observable<List<WeatherLocationEntity>>

    /**
     * The Boolean ch column is stored as an integer, so true matches 1.
     */
    @Query("SELECT * FROM weather_location WHERE ch = 1")
    fun getAllSwissFavorites(): Observable<List<WeatherLocationEntity>>

    @Query("SELECT COUNT (*) FROM weather_location WHERE ch = 1")
    fun swissCount(): Int

    @Query("SELECT COUNT (*) FROM weather_location")
    fun count(): Int

    @Query("SELECT * FROM weather_location WHERE id = :id")
    fun findById(id: String): WeatherLocationEntity?

    @Query("SELECT * FROM weather_location WHERE locationId = :locationId")
    fun findByLocationId(locationId: Long): WeatherLocationEntity?

    @Query("SELECT DISTINCT locationId FROM weather_location WHERE pushOnOff == 1 and ch == 1")
    fun findByPushOnAndCh(): List<Int>

    @Query("SELECT DISTINCT locationId FROM weather_location WHERE pushOnOff == 1 and ch == 1")
    fun findByPushOnAndChObserved(): Observable<List<Int>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WeatherLocationEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: WeatherLocationEntity)

    /**
     * Returns the number of rows changed, so 0 means that no entry has that id.
     */
    @Query("UPDATE weather_location SET pushOnOff = :pushEnabled WHERE id=:id")
    fun updatePushFlag(id: String, pushEnabled: Boolean): Int

    @Delete
    fun delete(entity: WeatherLocationEntity)

    @Query("SELECT MAX(sort) FROM weather_location")
    fun maxSortIndex(): Int

    /**
     * With a current maximum sort of 3, the new entry is stored with sort 4; copy leaves the
     * passed entity unchanged.
     */
    @Transaction
    fun insertAndIncreaseSortIndex(entity: WeatherLocationEntity) =
        insert(entity.copy(sort = maxSortIndex() + 1))
}
