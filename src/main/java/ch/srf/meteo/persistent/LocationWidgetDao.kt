package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface LocationWidgetDao {

    @Query("SELECT * FROM LocationWidgetEntity WHERE appWidgetId = :appWidgetId LIMIT 1")
    fun getByAppWidgetId(appWidgetId: Int): Single<LocationWidgetEntity>

    @Query("DELETE FROM LocationWidgetEntity WHERE appWidgetId = :appWidgetId")
    fun delete(appWidgetId: Int): Int

    /**
     * appWidgetId is the primary key, so inserting for a widget that already has a row replaces
     * it. The returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: LocationWidgetEntity): Long

    /**
     * This changes every row flagged isCurrentLocation, so all current-location widgets move
     * together. It returns the number of rows changed.
     */
    @Query("UPDATE LocationWidgetEntity SET locationName = :locationName, latitude = :latitude, longitude = :longitude, geoLocationId = :locationId, swissLocation = :swissLocation WHERE isCurrentLocation = 1")
    fun updateCurrentLocation(locationName: String, latitude: Float, longitude: Float, locationId: String, swissLocation: Boolean): Int

}
