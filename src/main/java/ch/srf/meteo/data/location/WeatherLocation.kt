/*
 * Declares the read-only properties that every serializable weather location exposes, plus a
 * mutable sort position and data type. It also derives a localized search prefix from the mountain
 * or city classification.
 */
package ch.srf.meteo.data.location

import android.content.Context
import ch.srf.meteo.R
import java.io.Serializable

/**
 *
 * Abstraction over location types such as [GeoLocation]
 */
interface WeatherLocation : Serializable {

    /**
     * Mountain is checked first and matches either the POI type or the uppercase location type
     * "MOUNTAIN", while city matches only the lowercase "city"; a null context yields null.
     */
    fun getPrefix(context: Context?): String? {
        return if (isMountain || locationType == "MOUNTAIN") {
            context?.getString(R.string.search_mountain_prefix)
        } else if (locationType == "city") {
            context?.getString(R.string.search_city_prefix)
        } else null
    }


    /**
     * False when poiType is null.
     */
    val isMountain: Boolean
        get() {
            return poiType?.name == "MOUNTAIN"
        }

    companion object {
        const val TYPE_GEOLOCATION = 0
        const val TYPE_ADD = 1
        const val TYPE_FAVORITE = 2
        const val TYPE_TUTORIAL = 3
        const val TYPE_SEARCH = 4
    }

    val name: String?
    val defaultName: String?
    val countryName: String?
    val districtName: String?
    val poiType: PoiType?
    val locationType: String?
    val provinceName: String?
    val height: Int
    val inhabitants: Int

    val geoLocationId: String?
    val stationId: String?
    val languageCode: Int
    val locationId: Long
    val alarmRegionId: Int
    val alarmRegionName: String?
    val latitude: Double
    val longitude: Double
    val isCh: Boolean
    val isPushOn: Boolean

    var sort: Int
    var dataType: Int
}
