/*
 * Resolves a location id to a WeatherLocation by trying stored favorites, then saved search
 * entries, then the remote API, and stops at the first source that yields a value. Each source is
 * a Maybe subscribed on the IO scheduler, so lookups run off the caller's thread.
 */
package ch.srf.meteo.data.location

import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI
import ch.srf.meteo.util.Prefs
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 *
 * Single point of entry for locations / locationIds wherever they might be
 */
class WeatherLocationRepository @Inject constructor(
        private val searchRepository: SearchRepository,
        private val weatherRepository: SrfWeatherRepository,
        private val srfWeatherAPI: SrfWeatherAPI,
        private val prefs: Prefs
) {

    /**
     *
     * looks the id up in favorites, then in recent searches, then via the API
     */
    fun get(id: String): Maybe<WeatherLocation> {
        // switchIfEmpty falls through only when a source completes without a value; an error from
        // any source ends the chain without trying the later sources.
        return fromFavorite(id)
                .switchIfEmpty(fromSearch(id))
                .switchIfEmpty(fromApi(id))
    }


    private fun fromFavorite(id: String): Maybe<WeatherLocation> {
        return Maybe.create<WeatherLocation> { emitter ->
            weatherRepository.getFavorite(id)?.let {
                emitter.onSuccess(it)
            }
                    ?: emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
    }

    private fun fromSearch(id: String): Maybe<WeatherLocation> {
        return Maybe.create<WeatherLocation> { emitter ->
            searchRepository.get(id)?.weatherLocation()?.let {
                emitter.onSuccess(it)
            }
                    ?: emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
    }

    private fun fromApi(id: String): Maybe<GeoLocation> {
        // Deferring delays the preference lookup and the API call until subscription, so they run
        // only when both local sources come back empty; singleElement completes empty if the API
        // emits nothing.
        return Maybe.defer {
            RxJavaInterop.toV2Observable(srfWeatherAPI.getGeolocationById(prefs.getAPILocationById(id)))
                    .singleElement()
        }
                .subscribeOn(Schedulers.io())
    }
}
