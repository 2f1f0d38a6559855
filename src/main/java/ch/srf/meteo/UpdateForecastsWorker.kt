package ch.srf.meteo

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.UpdateLocationsResult
import javax.inject.Provider

/**
 * Refreshes the stored forecasts (favourites and the current location), scheduled every hour with
 * network by MeteoApplication.
 */
class UpdateForecastsWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: OfflineFirstWeatherLocationRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        when (repository.updateAll()) {
            UpdateLocationsResult.SUCCESS -> Result.success()
            UpdateLocationsResult.FAILURE -> Result.failure()
        }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val repository: Provider<OfflineFirstWeatherLocationRepository>,
    ) : WorkerAssistedFactory<UpdateForecastsWorker> {
        override fun create(context: Context, params: WorkerParameters) =
            UpdateForecastsWorker(context, params, repository.get())
    }
}
