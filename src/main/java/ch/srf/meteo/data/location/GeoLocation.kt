/*
 * Holds one geographic point read by Gson from JSON, together with a list of localized name
 * records, and exposes it through WeatherLocation. Getters turn the nullable backing fields into
 * empty strings, zero or false. Every name-related property reads from a single record chosen by
 * findRightGeolocation, and that choice is made again on each access rather than cached. dataType
 * is transient, so Java serialization skips it and Gson skips it by default.
 */
package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName
import de.obvovan.lib.backend.dataset.BasicDO
import java.io.Serializable

data class GeoLocation(
      @SerializedName("id")
      val id: String?,
      @SerializedName("lat")
      override val latitude: Double,
      @SerializedName("lon")
      override val longitude: Double,
      @SerializedName("station_id")
      private val _stationId: String?,
      @SerializedName("alarm_region_id")
      override val alarmRegionId: Int,
      @SerializedName("alarm_region_name")
      private val _alarmRegionName: String?,
      @SerializedName("default_name")
      private val _defaultName: String?,
      @SerializedName("geolocation_names")
      private val geolocationNames: List<Location>?
) : BasicDO(), WeatherLocation, Serializable, Cloneable {
    @Transient
    override var dataType: Int = 0

    /**
     * The shorter constructors pass null for every omitted trailing argument. A null
     * geolocationNames makes all record-based properties fall back to their defaults.
     */
    constructor(id: String?, lat: Double, lon: Double, alarmRegionId: Int) : this(id, lat, lon, null, alarmRegionId, null, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int) : this(id, lat, lon, stationId, alarmRegionId, null, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int, alarmRegionName: String?) : this(id, lat, lon, stationId, alarmRegionId, alarmRegionName, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int, alarmRegionName: String?, defaultName: String?): this(id, lat, lon, stationId, alarmRegionId, alarmRegionName, defaultName, null)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Implementing Cloneable lets the inherited clone proceed without throwing, and this
        // override makes clone public to callers outside the class hierarchy.
        return super.clone()
    }

    override val stationId: String
        get() {
        return _stationId ?: ""
        }

    override val alarmRegionName: String
        get() = _alarmRegionName  ?: ""

    override val defaultName: String
        get() = _defaultName  ?: ""

    /**
     * Example: if the records have langCode 33 and 49, the name comes from the 49 record, because
     * LANG_CODE_DE wins before any other rule.
     */
    override val name: String
        get() = findRightGeolocation()?.locName  ?: ""

    override val isCh: Boolean
        get() = findRightGeolocation()?.ch  ?: false

    /**
     * 0 means no record could be chosen, not a real location id.
     */
    override val locationId: Long
        get() = findRightGeolocation()?.locId  ?: 0

    override val districtName: String?
        get() = findRightGeolocation()?.district

    override val countryName: String
        get() = findRightGeolocation()?.country  ?: ""

    override val provinceName: String
        get() = findRightGeolocation()?.province  ?: ""

    override val languageCode: Int
        get() = findRightGeolocation()?.langCode  ?: 0

    override val locationType: String
        get() = findRightGeolocation()?.locType  ?: ""

    override val inhabitants: Int
        get() = findRightGeolocation()?.inhabitantsCount  ?: 0

    override val height: Int
        get() = findRightGeolocation()?.locHeight  ?: 0


    override var sort: Int
        get() = 0
        set(position) {
            // sort order is not stored for geo locations
        }

    override val poiType: PoiType?
        get() = findRightGeolocation()?.locPoiType

    /**
     * Push state is not held here, so this is always false; SearchWeatherLocation carries a real
     * flag.
     */
    override val isPushOn: Boolean
        get() = false

    override val geoLocationId: String?
        get() = id

    /**
     * A null or empty list yields null, which each getter above maps to its own default.
     */
    private fun findRightGeolocation(): Location? = geolocationNames?.findBestMatchingLocation()

}
