/*
 * Migrates every stored favourite location to a location found through the weather repository, and
 * publishes progress as a replayed state stream. execute starts a run only when nothing has run
 * yet or the last run failed; otherwise callers get the latest state again. executeInternal reads
 * the favourites off the main thread and sends each one through migrate. It then reduces the
 * per-location results with firstErrorOrSuccess into one outcome, which the subject holds for
 * later subscribers.
 */
package ch.srf.meteo.persistent.migration

import ch.srf.meteo.data.location.SearchWeatherLocation
import ch.srf.meteo.data.location.findBestMatchingLocation
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.sql.DataBase
import ch.srf.meteo.util.ExceptionUtil

import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class SearchWeatherLocationMigrationExecutor(
    private val database: DataBase,
    private val repository: SrfWeatherRepository
) {
    /**
     * Holds the latest state, and BehaviorSubject replays it to each new subscriber.
     */
    private val stateSubject = BehaviorSubject.create<MigrationState>()

    sealed class MigrationState {
        object MigrationBusy : MigrationState()
        object MigrationSuccess : MigrationState()
        data class MigrationError(val error: Throwable): MigrationState()
    }

    fun execute() : Observable<MigrationState> {
        // Busy is emitted as soon as executeInternal subscribes, so a second call made during a
        // run sees Busy and does not start another run.
        if (stateSubject.value == null || stateSubject.value is MigrationState.MigrationError)
            executeInternal()

        return stateSubject
    }

    private fun executeInternal() {
        Observable
            .fromCallable { database.favorites }
            .flatMapIterable { it }
            .flatMap { migrate(it as SearchWeatherLocation) }
            .toList()
            .map { firstErrorOrSuccess(it) }
            .onErrorReturn { MigrationState.MigrationError(it) }
            .subscribeOn(Schedulers.io())
            .startWith(MigrationState.MigrationBusy)
            .subscribe { stateSubject.onNext(it) }
    }

    private fun migrate(location: SearchWeatherLocation) : Observable<MigrationState> = repository
        .getGeolocationNames(location.locationId)
        .map<MigrationState> {
            val bestMatch = it.findBestMatchingLocation()
            if (bestMatch != null) {
                copyExistingValues(bestMatch, location)
                repository.insertOrUpdate(bestMatch)
            }
            // The old favourite is deleted even when no best match was found, so that entry is
            // dropped without a replacement.
            database.deleteFavorite(location.locationId)
            MigrationState.MigrationSuccess
        }
        .onErrorReturn {
            // A permanent error counts as done and removes the entry; any other error keeps it, so
            // a later execute retries it.
            if (ExceptionUtil.permanentGeolocationIdMigrationError(it)){
                database.deleteFavorite(location.locationId)
                MigrationState.MigrationSuccess
            } else {
                MigrationState.MigrationError(it)
            }
        }

    //copy values from the old db entry to the new entry, e.g push state
    private fun copyExistingValues(apiLocation: SearchWeatherLocation, dbLocation: SearchWeatherLocation) {
        apiLocation.sort = dbLocation.sort
        apiLocation.pushOnOff = dbLocation.pushOnOff
    }

    /**
     * For [Success, Error(e), Success] this returns Error(e); an empty list (no favourites) yields
     * Success.
     */
    private fun firstErrorOrSuccess(states: List<MigrationState>) = states
        .firstOrNull { it is MigrationState.MigrationError }
        ?: states.firstOrNull { it is MigrationState.MigrationSuccess }
        ?: MigrationState.MigrationSuccess
}
