/*
 * One row per home-screen widget, recording the location that widget shows, with factories built
 * from LocationWidgetModel or WeatherLocation. Both factories store a missing geo id as an empty
 * string, and hasGeoLocationId treats an empty string as absent. Both narrow the coordinates to
 * Float.
 */
package ch.srf.meteo.persistent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.srf.meteo.data.LocationWidgetModel
import ch.srf.meteo.data.location.WeatherLocation
import kotlin.jvm.JvmStatic

@Entity(tableName = "location_widget")
data class LocationWidgetEntity(
    @PrimaryKey var appWidgetId: Int,
    @ColumnInfo(name = "meteo_location_id") val locationId: Long,
    @ColumnInfo(name = "geo_location_id") val geoLocationId: String,
    @ColumnInfo(name = "location_name") val locationName: String,
    @ColumnInfo(name = "swiss_location") val swissLocation: Boolean,
    val longitude: Float,
    val latitude: Float,
    @ColumnInfo(name = "is_current_location") val isCurrentLocation: Boolean
) {

    /**
     * Only an empty string counts as no geo id, and that is the value both factories and the 3→4
     * column default write.
     */
    fun hasGeoLocationId() : Boolean {
        return this.geoLocationId.isNotEmpty()
    }

    companion object {
        @JvmStatic
        fun fromLocationWidgetModel(loc: LocationWidgetModel, appWidgetId: Int): LocationWidgetEntity {
            return LocationWidgetEntity(
                appWidgetId = appWidgetId,
                locationId = loc.locationId,
                geoLocationId = loc.geoLocationId ?: "",
                locationName = loc.locationName,
                swissLocation = loc.isSwissLocation,
                longitude = loc.longitude.toFloat(),
                latitude = loc.latitude.toFloat(),
                isCurrentLocation = loc.isCurrentLocation
            )
        }

        /**
         * The isCurrentLocation flag comes from the currentLoc argument rather than from loc. Rows
         * built with true are the ones LocationWidgetDao.updateCurrentLocation later rewrites.
         */
        @JvmStatic
        fun fromWeatherLocation(loc: WeatherLocation, appWidgetId: Int, currentLoc: Boolean): LocationWidgetEntity {
            val entity = LocationWidgetEntity(
                appWidgetId,
                loc.locationId,
                loc.geoLocationId ?: "",
                loc.name.orEmpty(),
                loc.isCh,
                loc.longitude.toFloat(),
                loc.latitude.toFloat(),
                currentLoc
            )

            return entity

        }
    }

}
