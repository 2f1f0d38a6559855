/*
 * Represents a search result that is both a Location record and a WeatherLocation. Name, district,
 * country, height and similar values come from the inherited Location fields. Coordinates, alarm
 * region, station and geolocation id come from the optional wrapped GeoLocation, and fall back to
 * 0, 0.0 or an empty string when it is null. Sort and dataType can be changed after construction.
 * Ordering uses sort alone, while equality and hashing use geoLocationId alone.
 */
package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName

/**
 * The superclass receives null as translationType, so a search result never matches the
 * orig-translation rule in findBestMatchingLocation.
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
                            private var _sort: Int,
                            private var _dataType: Int) : Location(pId,
       pType, pPoiType, pCode, null, pName,
       pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh), WeatherLocation, Comparable<SearchWeatherLocation> {

    /**
     * Builds an instance with only a dataType. Every other value is null, zero or false, so loc is
     * null and geoLocationId is null.
     */
    constructor(_dataType: Int) : this(null, 0, null, null, 0, null, null, null, null, 0, 0, false, false, 0, _dataType)

    /**
     * Sets pushOnOff to false, sort to 0 and dataType to 2.
     */
    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, false, 0, 2)

    /**
     * Same as the constructor above, but takes pushOnOff from the caller.
     */
    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean, pushOnOff: Boolean): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, pushOnOff, 0, 2)

    constructor(location: GeoLocation?, pId: Long, pType: String?, pPoiType: PoiType?, pCode: Int, pName: String?, pDistrict: String?, pCountry: String?, pProvince: String?, pInhabitantsCount: Int, pHeight: Int, pCh: Boolean, pushOnOff: Boolean, sort: Int): this(location, pId, pType, pPoiType, pCode, pName, pDistrict, pCountry, pProvince, pInhabitantsCount, pHeight, pCh, pushOnOff, sort, 2)

    /**
     * Reads the record's own locName rather than the wrapped GeoLocation's chosen record, so the
     * two names can differ.
     */
    override val name: String
        get() = locName  ?: ""
    /**
     * Unlike name, this comes from the wrapped GeoLocation.
     */
    override val defaultName: String
        get() = loc?.defaultName  ?: ""
    override val alarmRegionId: Int
        get() = loc?.alarmRegionId ?: 0
    override val alarmRegionName: String
        get() = loc?.alarmRegionName  ?: ""
    override val latitude: Double
        get() = loc?.latitude ?: 0.0
    override val longitude: Double
        get() = loc?.longitude ?: 0.0
    override val stationId: String
        get() = loc?.stationId ?: ""
    override val isCh: Boolean
        get() = ch
    override val locationId: Long
        get() = locId
    override val districtName: String?
        get() = district
    override val countryName: String
        get() = country  ?: ""
    override val provinceName: String
        get() = province  ?: ""
    override val languageCode: Int
        get() = langCode
    override val locationType: String
        get() = locType  ?: ""
    override val inhabitants: Int
        get() = inhabitantsCount
    override val height: Int
        get() = locHeight
    override val isPushOn: Boolean
        get() = pushOnOff
    /**
     * The setter stores the value, unlike GeoLocation, which ignores writes, so sorting a list of
     * search results can reorder it.
     */
    override var sort: Int
        get() = _sort
        set(position) {
            this._sort = position
        }
    override var dataType: Int
        get() = _dataType
        set(dataType) {
            this._dataType = dataType
        }
    override val poiType: PoiType?
        get() = locPoiType
    override val geoLocationId: String?
        get() = loc?.id
    /**
     * Example: sort 3 against sort 5 gives -1, and equal sort values give 0 even when
     * geoLocationId differs.
     */
    override fun compareTo(other: SearchWeatherLocation): Int {
        return if (sort > other.sort) 1 else if (sort < other.sort) -1 else 0
    }
    /**
     * Only geoLocationId counts. Two instances that both lack a GeoLocation, or whose GeoLocation
     * id is null, are equal even when their names differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is SearchWeatherLocation && geoLocationId == other.geoLocationId
    }
    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating all null ids as equal.
        return geoLocationId?.hashCode() ?: 0
    }

}
