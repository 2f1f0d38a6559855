/*
 * Asks the location repository to refresh meta info and maps its outcome onto WorkManager results,
 * retrying TryAgain a limited number of times before reporting an exception and failing.
 */
package ch.srf.meteo.feature.favorites.legacy

import reporting.ErrorReporter
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.data.location.LocationRepository
import ch.srf.meteo.data.location.UpdateLocationsResult

class UpdateMetaInfoWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: LocationRepository,
    private val reporter: ErrorReporter,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        when (repository.updateMetaInfo()) {
            UpdateLocationsResult.Complete -> Result.success()
            // runAttemptCount starts at 0, so retry is returned on counts 0, 1 and 2, and the run
            // with count 3 reports and fails.
            UpdateLocationsResult.TryAgain ->
                if (runAttemptCount < 3) {
                    Result.retry()
                } else {
                    IllegalStateException(
                            "Could not process all Meteo backend calls for LocationsInfo in 3 attempts.")
                        .also(reporter::report)
                    Result.failure()
                }
        }
}
