package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName
import de.obvovan.lib.backend.dataset.BasicDO
import java.io.Serializable

/**
 * Gson-mapped location whose display fields come from one entry of geolocationNames, not from this
 * object itself.
 */
data class GeoLocation(
      @SerializedName("id")
      val id: String?,
      @SerializedName("lat")
      internal val latitude: Double,
      @SerializedName("lon")
      internal val longitude: Double,
      @SerializedName("station_id")
      internal val stationId: String?,
      @SerializedName("alarm_region_id")
      internal val alarmRegionId: Int,
      @SerializedName("alarm_region_name")
      internal val alarmRegionName: String?,
      @SerializedName("default_name")
      private val defaultName: String?,
      @SerializedName("geolocation_names")
      private val geolocationNames: List<Location>?
) : BasicDO(), WeatherLocation, Serializable, Cloneable {
    /**
     * Transient, so Java serialization and Gson both skip it; a deserialized instance reads 0
     * until setDataType is called.
     */
    @Transient
    private var dataType: Int = 0

    /**
     * These constructors set every omitted field to null, so the name getters fall back to their
     * defaults.
     */
    constructor(id: String?, lat: Double, lon: Double, alarmRegionId: Int) : this(id, lat, lon, null, alarmRegionId, null, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int) : this(id, lat, lon, stationId, alarmRegionId, null, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int, alarmRegionName: String?) : this(id, lat, lon, stationId, alarmRegionId, alarmRegionName, null, null)
    constructor(id: String?, lat: Double, lon: Double, stationId: String?, alarmRegionId: Int, alarmRegionName: String?, defaultName: String?): this(id, lat, lon, stationId, alarmRegionId, alarmRegionName, defaultName, null)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getStationId(): String {
        // Null strings are returned as empty strings; only district, POI type and id can come back
        // null.
        return stationId ?: ""
    }

    override fun getAlarmRegionId(): Int {
        return alarmRegionId
    }

    override fun getLatitude(): Double {
        return latitude
    }

    override fun getLongitude(): Double {
        return longitude
    }

    override fun getAlarmRegionName(): String {
        return alarmRegionName  ?: ""
    }

    override fun getDefaultName(): String {
        return defaultName  ?: ""
    }

    /**
     * Each name getter repeats the search over geolocationNames; with no list or an empty list
     * they return empty, zero or false.
     */
    override fun getName(): String {
        return findRightGeolocation()?.locName  ?: ""
    }

    override fun isCh(): Boolean {
        return findRightGeolocation()?.ch  ?: false
    }

    override fun getLocationId(): Long {
        return findRightGeolocation()?.locId  ?: 0
    }

    override fun getDistrictName(): String? {
        return findRightGeolocation()?.district
    }

    override fun getCountryName(): String {
        return findRightGeolocation()?.country  ?: ""
    }

    override fun getProvinceName(): String {
        return findRightGeolocation()?.province  ?: ""
    }

    override fun getLanguageCode(): Int {
        return findRightGeolocation()?.langCode  ?: 0
    }

    override fun getLocationType(): String {
        return findRightGeolocation()?.locType  ?: ""
    }

    override fun getInhabitants(): Int {
        return findRightGeolocation()?.inhabitantsCount  ?: 0
    }

    override fun getHeight(): Int {
        return findRightGeolocation()?.locHeight  ?: 0
    }

    override fun getDataType(): Int {
        return dataType
    }

    override fun setDataType(dataType: Int) {
        this.dataType = dataType
    }

    /**
     * Sort and push state are not kept here: sort always reads 0 and push is always off.
     */
    override fun getSort(): Int {
        return 0
    }

    override fun setSort(position: Int) {
        // sort order is not stored for geo locations
    }

    override fun getPoiType(): PoiType? {
        return findRightGeolocation()?.locPoiType
    }

    override fun isPushOn(): Boolean {
        return false
    }

    override fun getGeoLocationId(): String? {
        return id
    }

    private fun findRightGeolocation(): Location? = geolocationNames?.findBestMatchingLocation()

}
