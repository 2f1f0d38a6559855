/*
 * Converts between the app's WeatherLocation and a flat WeatherLocationEntity record for storage.
 * fromWeatherLocation copies each field across and turns a null geo-location id, station id,
 * location type or alarm region name into an empty string. createWeatherLocation reverses this
 * into a SearchWeatherLocation whose GeoLocation bundles the id, coordinates, station, alarm
 * region and default name. Neither direction keeps the PoiType as given: only its name survives,
 * wrapped in a new PoiType with 0 as the first argument.
 */
package ch.srf.meteo.persistent

import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.data.location.PoiType
import ch.srf.meteo.data.location.SearchWeatherLocation
import ch.srf.meteo.data.location.WeatherLocation

/**
 * dataType, pushOnOff and sort fall back to 2, false and 0 when omitted. fromWeatherLocation sets
 * the latter two but never dataType, so every converted entity gets 2.
 */
data class WeatherLocationEntity(
    val id: String,//geoLocationId
    val ch: Boolean,
    val country: String?,
    val dataType: Int = 2,
    val height: Int,
    val inhabitants: Int,
    val name: String?,
    val defaultName: String?,
    val poiType: PoiType?,
    val province: String?,
    val pushOnOff: Boolean = false,//isPushOn
    val sort: Int = 0,
    val languageCode: Int,
    val latitude: Double,
    val longitude: Double,
    val locationId: Long,
    val locationType: String,
    val stationId: String,
    val alarmRegionId: Int,
    val alarmRegionName: String
) {
    companion object {
        @JvmStatic
        fun fromWeatherLocation(wl: WeatherLocation) = WeatherLocationEntity(
            id = wl.geoLocationId ?: "",
            stationId = wl.stationId.orEmpty(),
            name = wl.name,
            defaultName = wl.defaultName,
            languageCode = wl.languageCode,
            country = wl.countryName,
            province = wl.provinceName,
            ch = wl.isCh,
            latitude = wl.latitude,
            longitude = wl.longitude,
            height = wl.height,
            locationType = wl.locationType.orEmpty(),
            inhabitants = wl.inhabitants,
            alarmRegionId = wl.alarmRegionId,
            alarmRegionName = wl.alarmRegionName.orEmpty(),
            pushOnOff = wl.isPushOn,
            poiType = PoiType(0, wl.poiType?.name ?: ""),
            locationId = wl.locationId,
            sort = wl.sort
        )

        /**
         * One constructor argument receives null because the entity does not store it, so that
         * value is lost on a round trip through this record.
         */
        @JvmStatic
        fun createWeatherLocation(entity: WeatherLocationEntity): WeatherLocation = SearchWeatherLocation(
            GeoLocation(
                entity.id,
                entity.latitude,
                entity.longitude,
                entity.stationId,
                entity.alarmRegionId,
                entity.alarmRegionName,
                entity.defaultName
            ),
            entity.locationId,
            entity.locationType,
            PoiType(0, entity.poiType?.name ?: ""),
            entity.languageCode,
            entity.name,
            null,
            entity.country,
            entity.province,
            entity.inhabitants,
            entity.height,
            entity.ch,
            entity.pushOnOff,
            entity.sort,
            entity.dataType
        )
    }
}
