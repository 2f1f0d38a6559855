package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName

/**
 * Name fields come from Location, while coordinates, station and alarm region come from the nested
 * geolocation and read 0 or empty without it. translationType is always null here, so
 * findBestMatchingLocation never picks these as orig.
 */
class SearchWeatherLocation(@SerializedName("geolocation")
                            private val loc: GeoLocation?,
                            pId: Long,
                            pType: String?,
                            pPoiType: PoiType?,
                            pCode: Int,
                            pName: String?,
                            pDistrict: String?,
                            pCountry: String?,
                            pProvince: String?,
                            pInhabitantsCount: Int,
                            pHeight: Int,
                            pCh: Boolean,
                            var pushOnOff: Boolean,
                            private var sort: Int,
                            private var _dataType: Int) : Location(pId,
       pType, pPoiType, pCode, null, pName,
       pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh), WeatherLocation, Comparable<SearchWeatherLocation> {

    /**
     * Placeholder carrying only a data type; every other field is empty and it has no geo location
     * id.
     */
    constructor(_dataType: Int) : this(null, 0, null, null, 0, null, null, null, null, 0, 0, false, false, 0, _dataType)

    /**
     * These constructors default push to off, sort to 0 and data type to 2.
     */
    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, false, 0, 2)

    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean, pushOnOff: Boolean): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, pushOnOff, 0, 2)

    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean, pushOnOff: Boolean, sort: Int): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, pushOnOff, sort, 2)

    /**
     * Uses its own name directly, not the best-match search that GeoLocation applies.
     */
    override fun getName(): String {
        return locName  ?: ""
    }
    override fun getDefaultName(): String {
        return loc?.getDefaultName()  ?: ""
    }
    override fun getAlarmRegionId(): Int {
        return loc?.alarmRegionId ?: 0
    }
    override fun getAlarmRegionName(): String {
        return loc?.alarmRegionName  ?: ""
    }
    override fun getLatitude(): Double {
        return loc?.latitude ?: 0.0
    }
    override fun getLongitude(): Double {
        return loc?.longitude ?: 0.0
    }
    override fun getStationId(): String {
        return loc?.stationId ?: ""
    }
    override fun isCh(): Boolean {
        return ch
    }
    override fun getLocationId(): Long {
        return locId
    }
    override fun getDistrictName(): String? {
        return district
    }
    override fun getCountryName(): String {
        return country  ?: ""
    }
    override fun getProvinceName(): String {
        return province  ?: ""
    }
    override fun getLanguageCode(): Int {
        return langCode
    }
    override fun getLocationType(): String {
        return locType  ?: ""
    }
    override fun getInhabitants(): Int {
        return inhabitantsCount
    }
    override fun getHeight(): Int {
        return locHeight
    }
    override fun isPushOn(): Boolean {
        return pushOnOff
    }
    override fun getSort(): Int {
        return sort
    }
    override fun setSort(position: Int) {
        this.sort = position
    }
    override fun getDataType(): Int {
        return _dataType
    }
    override fun setDataType(dataType: Int) {
        this._dataType = dataType
    }
    override fun getPoiType(): PoiType? {
        return locPoiType
    }
    override fun getGeoLocationId(): String? {
        return loc?.id
    }
    /**
     * Ascending by sort only; two different locations with the same sort compare as 0.
     */
    override fun compareTo(other: SearchWeatherLocation): Int {
        return if (sort > other.sort) 1 else if (sort < other.sort) -1 else 0
    }
    /**
     * Identity is the nested geolocation id alone, so any two instances without a geolocation are
     * equal; hashCode agrees by returning 0 for them.
     */
    override fun equals(other: Any?): Boolean {
        return other is SearchWeatherLocation && geoLocationId == other.geoLocationId
    }
    override fun hashCode(): Int {
        return geoLocationId?.hashCode() ?: 0
    }

}
