/*
 * Stores weather locations with their hour, three-hour and day forecasts and region warnings in
 * Room, and exposes them through suspend calls and Flows. The refresh paths update and
 * insertCurrent each run in one transaction. They delete a location's old forecast rows and the
 * warnings of one region, then insert new rows only for locations already in the location table.
 * update finishes by writing the update stamp. Favorites are read in rank order, and
 * updateLocationRanks rewrites ranks from list positions.
 */
package ch.srf.meteo.data.source.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import app.weather.LocationId
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity
import ch.srf.meteo.data.source.db.location.WeatherData
import ch.srf.meteo.data.source.db.warning.WarningEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WeatherLocationDao {
    @Upsert
    suspend fun upsert(currentLocation: LocationEntity)

    /**
     * Writes only the columns held by SetDataUpdatedAt, inserting a location row or updating the
     * existing one.
     */
    @Upsert(entity = LocationEntity::class)
    suspend fun upsert(dataUpdatedAt: SetDataUpdatedAt)

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so repeated
     * refreshes do not fail on existing keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHourForecasts(list: List<HourForecastEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertThreeHourForecasts(list: List<ThreeHourForecastEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDayForecasts(days: List<DayForecastEntity>)

    /**
     * insertData uses this to drop forecasts that belong to locations with no row in the location
     * table.
     */
    @Query("SELECT EXISTS(SELECT locationId FROM location WHERE locationId = :locationId)")
    suspend fun isPersisted(locationId: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDayWarning(list: List<WarningEntity>)

    @Transaction
    suspend fun update(dataUpdatedAt: SetDataUpdatedAt, weatherData: WeatherData) {
        // Old rows go first so the inserts below do not mix with stale forecasts. The stamp is
        // written last, inside the same transaction, so a failure rolls it back with the data.
        delete(weatherData, dataUpdatedAt.id)
        insertData(weatherData.days, weatherData.threeHours, weatherData.hours, weatherData.warnings)
        upsert(dataUpdatedAt)
    }

    @Transaction
    suspend fun delete(weatherData: WeatherData, locationId: String) {
        // forecasts are deleted through a partial entity holding only the location id
        val forecastLocationId = DeleteByLocationId(locationId)
        deleteHourForecast(forecastLocationId)
        deleteThreeHourForecast(forecastLocationId)
        deleteDayForecast(forecastLocationId)
        // Only the region of the first warning is cleared. For example, warnings for regions R1
        // and R2 delete old R1 rows but keep old R2 rows. An empty warnings list deletes no
        // warnings at all.
        val dayWarning = weatherData.warnings.firstOrNull()?.regionId
        if (dayWarning != null) {
            deleteDayWarnings(DeleteByRegionId(dayWarning))
        }
    }

    @Transaction
    suspend fun insertCurrent(currentLocation: LocationEntity, weatherData: WeatherData) {
        // The location row must exist before insertData, because insertData checks isPersisted and
        // would otherwise drop every forecast for this location.
        upsert(currentLocation)
        delete(weatherData, currentLocation.id)
        insertData(weatherData.days, weatherData.threeHours, weatherData.hours, weatherData.warnings)
    }

    @Transaction
    suspend fun insertData(days: List<DayForecastEntity>, threeHours: List<ThreeHourForecastEntity>, hours: List<HourForecastEntity>, warnings: List<WarningEntity>) {
        //check forecast data ids, then insert the data of each persisted location
        val forecastIds = days.map { it.locationId } + threeHours.map { it.locationId } + hours.map { it.locationId }
        // If days cover A and B and hours cover only A, the ids A, B, A reduce to A and B. Each id
        // gets one existence check and three filtered inserts.
        forecastIds.distinct().forEach {
            if (isPersisted(it)) {
                insertDayForecasts(days.filter { day -> day.locationId == it })
                insertThreeHourForecasts(threeHours.filter { th -> th.locationId == it })
                insertHourForecasts(hours.filter { h -> h.locationId == it })
            }
        }
        // Warnings carry no location id, so they are inserted whether or not any location passed
        // the check.
        if (warnings.isNotEmpty()) {
            insertDayWarning(warnings)
        }
    }

    @Query("UPDATE location SET rank = :i WHERE locationId = :id")
    suspend fun updateRank(id: String, i: Int)

    @Query("DELETE FROM location WHERE locationId = :id")
    suspend fun deleteLocation(id: String)

    @Delete(entity = DayForecastEntity::class)
    suspend fun deleteDayForecast(id: DeleteByLocationId)

    @Delete(entity = ThreeHourForecastEntity::class)
    suspend fun deleteThreeHourForecast(id: DeleteByLocationId)

    @Delete(entity = HourForecastEntity::class)
    suspend fun deleteHourForecast(id: DeleteByLocationId)

    @Delete(entity = WarningEntity::class)
    suspend fun deleteDayWarnings(id: DeleteByRegionId)

    /**
     * This is not a suspend function, so the query runs synchronously on the caller's thread.
     */
    @Query("SELECT * FROM location WHERE locationId = :locationId LIMIT 1")
    fun selectLocation(locationId: String): LocationEntity?

    @Transaction
    suspend fun updateLocationRanks(locationIds: List<LocationId>) {
        // The rank becomes the list position, so the first id gets 0. Locations missing from the
        // list keep their old rank.
        locationIds.forEachIndexed { index, locationId ->
            updateRank(locationId.value, index)
        }
    }

    @Transaction
    suspend fun deleteLocationWithWeatherData(locationId: String, weatherData: WeatherData) {
        // Forecasts and warnings are removed before the location row, all inside one transaction.
        delete(weatherData, locationId)
        deleteLocation(locationId)
    }

    /**
     * A location counts as a favorite when favored_at is set. Lower ranks come first.
     */
    @Query("SELECT * FROM location WHERE favored_at IS NOT NULL ORDER BY rank ASC")
    fun observeFavorites(): Flow<List<LocationWithForecasts>>

    @Transaction
    @Query("SELECT * FROM location WHERE id = :locationId")
    fun observeLocation(locationId: String): Flow<LocationWithForecasts?>

    /**
     * Partial-entity updates match the row by primary key and change only the fields in the passed
     * class.
     */
    @Update(entity = LocationEntity::class)
    suspend fun setPushSetting(setting: SetPushSetting)

    @Update(entity = LocationEntity::class)
    suspend fun clearFavorite(favorite: SetLocationFavorite)

    @Update(entity = LocationEntity::class)
    suspend fun setShowInHome(setting: SetShowInHome)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun syncViewLog(item: LastViewedSearchItemEntity)

    @Transaction
    @Query("SELECT * FROM location WHERE favored_at IS NULL")
    suspend fun outdatedLocations(): List<LocationWithForecasts>

    /**
     * This counts every location row, favorites included.
     */
    @Query("SELECT COUNT(*) FROM location")
    suspend fun insertCurrentCount(): Int

    @Query("SELECT id FROM location WHERE favored_at IS NOT NULL ORDER BY rank ASC")
    suspend fun favoriteIds(): List<String>

    /**
     * Only rank is cleared here; favored_at is left unchanged.
     */
    @Query("UPDATE location SET rank = NULL WHERE id = :locationId")
    suspend fun markNotFavorite(locationId: String)

    @Query("SELECT * FROM location")
    fun observeLocations(): Flow<List<LocationEntity>>

    /**
     * The inner join leaves out locations with no view entry. The most recently viewed location
     * comes first.
     */
    @Query("SELECT location.* FROM last_viewed_search_item JOIN location ON location.id = last_viewed_search_item.location_id ORDER BY last_viewed_search_item.viewed_at DESC")
    fun lastViewedSearchItemsFlow(): Flow<List<LocationEntity>>
}
