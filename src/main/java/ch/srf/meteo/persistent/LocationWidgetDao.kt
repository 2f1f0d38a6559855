/*
 * Room access to location_widget rows, which are keyed by home-screen widget id: look up one row,
 * delete one, insert or replace one, and rewrite every row flagged as the current location.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface LocationWidgetDao {

    /**
     * Room delivers the row through the Single and signals an error through it when no row
     * matches.
     */
    @Query("SELECT * FROM location_widget WHERE appWidgetId = :appWidgetId LIMIT 1")
    fun getByAppWidgetId(appWidgetId: Int): Single<LocationWidgetEntity>

    @Query("DELETE FROM location_widget WHERE appWidgetId = :appWidgetId")
    fun delete(appWidgetId: Int): Int

    /**
     * REPLACE means a second insert for the same appWidgetId primary key overwrites the earlier
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: LocationWidgetEntity): Long

    /**
     * Changes every row with is_current_location = 1, not a single widget's row, and returns how
     * many rows changed.
     */
    @Query("UPDATE location_widget SET location_name = :locationName, latitude = :latitude, longitude = :longitude, geo_location_id = :locationId, swiss_location = :swissLocation WHERE is_current_location = 1")
    fun updateCurrentLocation(locationName: String, latitude: Float, longitude: Float, locationId: String, swissLocation: Boolean): Int

}
