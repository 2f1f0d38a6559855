/*
 * Wraps RecentSearchDao access for the recent-search list. loadAll and save return RxJava types
 * that run the DAO call only when subscribed, while get runs the query at once on the caller's
 * thread.
 */
package ch.srf.meteo.data.location

import ch.srf.meteo.data.WeatherLocationQuickLink
import ch.srf.meteo.persistent.RecentSearchDao
import ch.srf.meteo.persistent.RecentSearchEntity
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SearchRepository @Inject constructor(
        private val dao: RecentSearchDao
) {

    companion object {
        /**
         * Passed to the DAO as maxItems, so the stored list keeps at most three entries.
         */
        private const val MAX_RECENT_SEARCHES = 3
    }

    fun loadAll(): Single<List<WeatherLocationQuickLink>> {
        return Single.fromCallable<List<WeatherLocationQuickLink>> { dao.getAllRecentSearches() }
    }

    fun get(id : String) : RecentSearchEntity? {
        return dao.getById(id)
    }

    fun save(location : WeatherLocation) : Completable {
        // fromCallable defers the insert and trim until subscription, so an unsubscribed
        // Completable stores nothing.
        return Completable.fromCallable {
            dao.insertAndDeleteExcessiveEntities(
                    entity = RecentSearchEntity.fromWeatherLocation(location),
                    maxItems =  MAX_RECENT_SEARCHES
            )
        }
    }

}
