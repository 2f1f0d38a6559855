/*
 * Serves weather data from the SRF REST API and keeps favorite weather locations in a local
 * database through WeatherLocationDao. Each remote call first asks Prefs to build the request from
 * an id or a location, then passes it to SrfWeatherAPI. Favorites are read as DAO entities and
 * turned into WeatherLocation objects with WeatherLocationEntity.createWeatherLocation. Network
 * calls and one-shot reads use RxJava 1 types, while favorite streams, warnings and push queries
 * use RxJava 2, so callers must handle both. getAllWeatherWarnings joins the two sides by turning
 * the Swiss favorites into one warning request per alarm region.
 */
package ch.srf.meteo.data.remote

import android.location.Location

import ch.srf.meteo.data.ForecastResponse
import ch.srf.meteo.data.MeteoTeaserCollection
import ch.srf.meteo.data.WeatherReport
import ch.srf.meteo.data.WeatherWarning
import ch.srf.meteo.data.location.SearchWeatherLocation
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI
import ch.srf.meteo.persistent.WeatherLocationDao
import ch.srf.meteo.persistent.WeatherLocationEntity
import ch.srf.meteo.util.FormattedLocation
import ch.srf.meteo.util.Prefs
import ch.srf.meteo.util.formatRounded

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

import rx.Observable
import rx.schedulers.Schedulers

class SrfWeatherRepository @Inject constructor(
        private val prefs: Prefs,
        private val srfWeatherAPI: SrfWeatherAPI,
        private val weatherLocationDao: WeatherLocationDao
) {

    fun getWeatherReport(): Observable<Response<WeatherReport>> {
        return srfWeatherAPI.getWeatherReport(prefs.getApiMeteoWeatherReportTeaser())
    }

    fun getForecast(geoLocationId: String): Observable<Response<ForecastResponse>> {
        return srfWeatherAPI.getForecast(prefs.getAPIForecastRequest(geoLocationId))
    }

    fun getNearbyWeatherLocations(location: Location): Observable<Response<List<WeatherLocation>>> {
        // Rounds the raw location with formatRounded and hands it to the FormattedLocation
        // overload, which builds the request.
        return getNearbyWeatherLocations(location.formatRounded())
    }

    fun getNearbyWeatherLocations(formattedLocation: FormattedLocation): Observable<Response<List<WeatherLocation>>> {
        val apiNearBy = prefs.getAPINearBy(formattedLocation)
        // the concrete location type is cast to its WeatherLocation interface
        return srfWeatherAPI.getNearByWeatherLocations(apiNearBy).map { it as Response<List<WeatherLocation>> }
    }

    /**
     * get current weather warnings per alarm region
     */
    fun getWeatherWarningsForRegion(alarmRegionId: Int): Observable<Response<List<WeatherWarning>>> {
        val apiWeatherWarningByRegionId = prefs.getAPIWeatherWarningByRegionId(alarmRegionId)
        return srfWeatherAPI.getWeatherWarningsForRegion(apiWeatherWarningByRegionId)
    }

    /**
     * get all weather warnings for all Swiss favorites
     */
    fun getAllWeatherWarnings(): Single<Pair<List<WeatherWarning>, List<WeatherLocation>>> {
        // Takes only the first list of Swiss favorites, or an empty list if the stream completes
        // without one. Region ids are made distinct, so favorites in regions 5, 5 and 7 cause two
        // requests. All warnings are merged, sorted with WeatherWarning.sorter and paired with the
        // favorites. If one request fails, the whole Single fails. With no favorites, the result
        // is an empty list paired with an empty list.
        return getFavorites(true)
                .first(emptyList())
                .flatMap {  favorites ->
                    io.reactivex.Observable.fromIterable(favorites)
                            .map { it.alarmRegionId }
                            .distinct()
                            .map { prefs.getAPIWeatherWarningByRegionId(it) }
                            .flatMap { srfWeatherAPI.getWeatherWarningsForRegionSingle(it).flattenAsObservable { it } }
                            .toSortedList(WeatherWarning.sorter)
                            .map { Pair(it, favorites) }
                }
    }

    fun getTeaserCollectionPage(url: String): Observable<Response<MeteoTeaserCollection>> {
        return srfWeatherAPI.getTeaserCollectionPage(url)
    }

    fun getGeolocationNames(locationId: Long?): Observable<List<SearchWeatherLocation>> {
        // The request is built from Prefs when this method is called, but the API call itself only
        // runs when the result is subscribed.
        return Observable.just(prefs.getAPIGeolocationNamesFromLocationId(locationId))
                .flatMap { srfWeatherAPI.getGeolocationNamesFromLocationId(it) }
    }

    /**
     * insert or update a Search (-only) weather location
     */
    fun insertOrUpdate(location: SearchWeatherLocation) {
        with(weatherLocationDao) {
            // Looks up the row by locationId, not by id, to decide between insert and update.
            val weatherLocationEntity = findByLocationId(location.locationId)
            val entity = WeatherLocationEntity.fromWeatherLocation(location)
            if (weatherLocationEntity == null) {
                insert(entity)
            } else {
                // Keeps the existing row's primary id so the row is updated in place and no
                // duplicate is added.
                update(entity.copy(id = weatherLocationEntity.id))
            }
        }
    }

    /**
     * add or update a simple weather location (used in favorites screen)
     * This method must not be called for search locations which might be added to the favorites again, otherwise
     * chosen push notification settings are lost.
     */
    fun addToFavorite(weatherLocation: WeatherLocation) {
        weatherLocationDao.insertAndIncreaseSortIndex(WeatherLocationEntity.fromWeatherLocation(weatherLocation))
    }

    /**
     * delete a weather location from the db
     */
    fun delete(location: WeatherLocation) {
        val entity = WeatherLocationEntity.fromWeatherLocation(location)
        weatherLocationDao.delete(entity)
    }

    fun isFavorite(id: String): Boolean {
        // True whenever a row with this id exists, whatever its other fields hold.
        return weatherLocationDao.findById(id) != null
    }

    fun getFavorites(swissOnly: Boolean = false): io.reactivex.Observable<List<WeatherLocation>> {
        // swissOnly picks which DAO query runs. subscribeOn(io) moves the query off the calling
        // thread, and each emitted list of entities is mapped to WeatherLocation objects.
        return (if (swissOnly) weatherLocationDao.getAllSwissFavorites() else weatherLocationDao.getAllFavorites())
                .map { it.map { WeatherLocationEntity.createWeatherLocation(it) } }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getFavoritesCount(): Observable<Int> {
        return Observable
                .fromCallable { weatherLocationDao.count() }
                .subscribeOn(Schedulers.io())
    }

    fun hasSwissFavorites(): Single<Boolean> {
        // No scheduler is set, so the count runs on whichever thread subscribes.
        return Single.fromCallable { weatherLocationDao.swissCount() > 0 }
    }

    fun getFavoriteIds(): io.reactivex.Observable<List<String>> {
        return weatherLocationDao.getAllFavorites()
                .take(1)
                .map { it.map { it.id } }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getFavoriteAlarmIds(distinct: Boolean): Observable<List<Int>> {
        return Observable
                .fromCallable {
                    // blockingFirst waits for the first list of favorites. That is only acceptable
                    // because subscribeOn(io) runs this callable off the caller's thread.
                    val intList: List<Int> = weatherLocationDao.getAllFavorites().blockingFirst().map { it.alarmRegionId }
                    // distinct keeps the order of first appearance: [3, 3, 8] becomes [3, 8].
                    if (distinct) intList.distinct() else intList
                }
                .subscribeOn(Schedulers.io())
    }

    fun getFavorite(id: String): WeatherLocation? {
        val entity = weatherLocationDao.findById(id)
        return entity?.let { WeatherLocationEntity.createWeatherLocation(entity) }
    }

    fun subscribePushTag(id: String, pushEnabled: Boolean): Single<Boolean> {
        // True when the update changed at least one row. False when no favorite has this id.
        return Single.fromCallable { weatherLocationDao.updatePushFlag(id, pushEnabled) > 0 }
    }

    fun getAllFavoritePushTags(): Set<String> {
        // Runs synchronously on the calling thread. Ids become strings, and the Set drops
        // duplicates.
        return weatherLocationDao.findByPushOnAndCh().map { it.toString() }.toSet()
    }

    fun subscribedPushTags(): io.reactivex.Observable<List<Int>> {
        // Returns the DAO stream unchanged, with no scheduler applied.
        return weatherLocationDao.findByPushOnAndChObserved()
    }
}
