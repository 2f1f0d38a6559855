/*
 * Loads bundled JSON assets describing default weather locations and the location ids shown at
 * each map zoom level, and caches both in memory after the first successful read. Each public
 * method returns a Single that either reads the asset through AssetHelper or wraps the cached map.
 * The cache is filled in doOnSuccess, so it stays empty until a returned Single is subscribed and
 * succeeds. findDefaultWeatherLocationById reads only that cache, so it returns null until
 * defaultWeatherLocations has been subscribed.
 */
package ch.srf.meteo.data.location

import ch.srf.meteo.data.AssetHelper
import ch.srf.meteo.gson.GsonUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlin.math.min

/**
 *
 * Locations and their respective display zoom level
 *
 */
@Singleton
class StaticWeatherLocationsRepository @Inject constructor(
        private val assetHelper: AssetHelper
){

    /**
     * Bounds used to clamp requested zoom levels before they are looked up.
     */
    companion object {
        const val MAX_ZOOM_LEVEL = 12
        const val MIN_ZOOM_LEVEL = 6
    }

    private val locationIdsZoomLevels = mutableMapOf<Int, List<String>>()
    private val defaultWeatherLocations = mutableMapOf<String, WeatherLocation>()

    /**
     * locations for default layout, read from the bundled asset on first use
     */
    fun defaultWeatherLocations(): Single<List<WeatherLocation>> {
        return when {
            defaultWeatherLocations.isEmpty() -> readDefaultWeatherLocationsAsset()
            else -> Single.just(defaultWeatherLocations.values.toList())
        }
    }

    fun locationIdsForZoomLevel(zoomLevel: Int): Single<List<String>> {
        // The requested level is clamped into 6..12 before lookup, so 15 becomes 12 and 3 becomes
        // 6.
        return when {
            locationIdsZoomLevels.isEmpty() -> readLocationsIdsFroZoomLevelAsset()
            else -> Single.just(locationIdsZoomLevels)
        }.map { it[max(MIN_ZOOM_LEVEL, min(zoomLevel, MAX_ZOOM_LEVEL))] }
    }

    private fun readLocationsIdsFroZoomLevelAsset(): Single<Map<Int, List<String>>> {
        return assetHelper.readAsset("zoomLevelLocations.json")
                .map { fileContents ->
                    val type = object : TypeToken<Map<Int, List<String>>>() {

                    }.type

                    // Duplicate ids within one zoom level's list are dropped, and the first
                    // occurrences keep their order.
                    GsonUtils.getGson().fromJson<Map<Int, List<String>>>(fileContents, type)
                            .mapValues { it.value.distinct() }
                }
                .doOnSuccess {
                    locationIdsZoomLevels.putAll(it)
                }
    }

    private fun readDefaultWeatherLocationsAsset(): Single<List<WeatherLocation>> {
        return assetHelper.readAsset("defaultLocations.json")
                .map { fileContents ->
                    val type = object : TypeToken<List<GeoLocation>>() {

                    }.type

                    @Suppress("UNCHECKED_CAST")
                    GsonUtils.getGson().fromJson<List<GeoLocation>>(fileContents, type) as List<WeatherLocation>
                }
                .doOnSuccess { weatherLocations ->
                    defaultWeatherLocations.clear()
                    // Locations are keyed by geoLocationId, so a later entry with the same id
                    // replaces an earlier one in the cache.
                    weatherLocations.associateByTo(defaultWeatherLocations) { it.geoLocationId ?: "" }
                }
    }

    /**
     *
     * Returns a location from the already loaded default locations asset, or null
     */
    fun findDefaultWeatherLocationById(locationId: String): WeatherLocation? {
        return defaultWeatherLocations[locationId]
    }

}
