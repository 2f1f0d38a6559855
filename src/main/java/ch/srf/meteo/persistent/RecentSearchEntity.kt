/*
 * Room entity that stores one recent search as a flat row and also serves as a
 * WeatherLocationQuickLink. fromWeatherLocation copies a location's names, country, province, ch
 * flag and alarm region into a row stamped with the current time. toWeatherLocation turns those
 * columns back into a SearchWeatherLocation that wraps a GeoLocation, and it fills the fields that
 * are not stored with zeros and nulls.
 */
package ch.srf.meteo.persistent

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.srf.meteo.data.WeatherLocationQuickLink
import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.data.location.SearchWeatherLocation
import ch.srf.meteo.data.location.WeatherLocation
import java.util.Date
import java.util.UUID

@Keep
@Entity(tableName = "recent_search")
data class RecentSearchEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "defaultName") val defaultName: String?,
    @ColumnInfo(name = "countryName") val countryName: String?,
    @ColumnInfo(name = "provinceName") val provinceName: String?,
    @ColumnInfo(name = "ch") val ch: Boolean = false,
    @ColumnInfo(name = "alarmRegionId") val alarmRegionId: Int?,
    @ColumnInfo(name = "alarmRegionName") val alarmRegionName: String?,
    @ColumnInfo(name = "createdAt") val createdAt: Date
) : WeatherLocationQuickLink {

    override fun weatherLocation(): WeatherLocation = toWeatherLocation(this)

    override fun dateLinkCreated() = createdAt

    companion object {

        fun fromWeatherLocation(weatherLocation: WeatherLocation) =
            RecentSearchEntity(
                weatherLocation.geoLocationId ?: UUID.randomUUID().toString(),
                weatherLocation.name,
                weatherLocation.defaultName,
                weatherLocation.countryName,
                weatherLocation.provinceName,
                weatherLocation.isCh,
                weatherLocation.alarmRegionId,
                weatherLocation.alarmRegionName,
                Date()
            )

        /**
         * Coordinates are not stored, so the rebuilt GeoLocation always has 0.0, 0.0, and a null
         * alarmRegionId becomes 0.
         */
        fun toWeatherLocation(recentSearchEntity: RecentSearchEntity): WeatherLocation = GeoLocation(
            recentSearchEntity.id,
            0.0,
            0.0,
            null,
            recentSearchEntity.alarmRegionId ?: 0,
            recentSearchEntity.alarmRegionName,
            recentSearchEntity.defaultName
        ).run {
            SearchWeatherLocation(
                this,
                0,
                null,
                null,
                4,
                recentSearchEntity.name,
                null,
                recentSearchEntity.countryName,
                recentSearchEntity.provinceName,
                0,
                0,
                recentSearchEntity.ch
            )
        }
    }
}
