/*
 * A WorkManager coroutine worker that refreshes the weather warning push tags for the device's
 * location. doWork first checks that an install version is stored, then that the location
 * permission is granted, and then resolves coordinates. Only when the coordinates resolve does it
 * read the tag set and pass it to the tag updater. A missing install version or permission ends
 * the run as success, while a failed location lookup ends it as failure.
 */
package ch.srf.meteo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.ErrorResult
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationLogger
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import javax.inject.Provider
import kotlinx.coroutines.flow.first

/**
 * The nested Factory builds this worker, fetching each dependency from its Provider.
 */
class UpdateWeatherWarningPushWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates,
    private val getWeatherWarningPushTags: GetWeatherWarningPushTags,
    private val updateAirshipPushTags: PushTagUpdater,
    private val preferencesProvider: DataStoreMeteoAppPreferencesProvider,
    private val logger: PushLocationLogger,
) : CoroutineWorker(
    context,
    workerParams,
) {
    override suspend fun doWork(): Result {
        logger.log("Starting weather warning push tag update")

        // An empty install version stops the run before any permission or location work. It
        // returns success, so this case is not recorded as a failed run.
        if (preferencesProvider.installVersionFlow.first().isEmpty()) {
            logger.error("User did not log in once. Weather warning push probably disabled.")
            return Result.success()
        }

        // Tags depend on the current location, which needs background location access
        val locationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_BACKGROUND_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        // The permission checked depends on the OS: background location on Android 10 (Q) and
        // later, coarse location below that.
        if (ContextCompat.checkSelfPermission(applicationContext, locationPermission) != PackageManager.PERMISSION_GRANTED) {
            logger.error("User location permission not granted.")
            return Result.success()
        }

        // Tags are only computed once this lookup returns CoordinatesSuccess.
        val currentTeaserCoords = getCurrentOrCachedCoordinates()
        when (currentTeaserCoords) {
            is CoordinatesSuccess -> {
                logger.log("Updating weather warning push tags for current location")
                // Only the first set emitted by the tag flow is used, and the worker succeeds once
                // the updater returns.
                @Suppress("UNCHECKED_CAST")
                val pushTags = getWeatherWarningPushTags.invoke().first() as Set<String>
                updateAirshipPushTags.updateTags(pushTags)
                return Result.success()
            }

            else -> {
                // Every result other than CoordinatesSuccess lands here, and the run is reported
                // to WorkManager as a failure.
                logger.error("Failed updating weather warning push tags, error ${(currentTeaserCoords as ErrorResult).exception}")
                return Result.failure()
            }
        }
    }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
        private val getWeatherWarningPushTags: Provider<GetWeatherWarningPushTags>,
        private val updateAirshipPushTags: Provider<PushTagUpdater>,
        private val preferencesProvider: Provider<DataStoreMeteoAppPreferencesProvider>,
        private val logger: Provider<PushLocationLogger>,
    ) : WorkerAssistedFactory<UpdateWeatherWarningPushWorker> {
        /**
         * Dependencies are fetched from their Providers each time a worker is created, not when
         * the factory itself is built.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateWeatherWarningPushWorker(
                context,
                params,
                getCurrentOrCachedCoordinates.get(),
                getWeatherWarningPushTags.get(),
                updateAirshipPushTags.get(),
                preferencesProvider.get(),
                logger.get(),
            )
    }
}
