/*
 * Runs a periodic background job that gets one location fix and, when the fix differs from the
 * stored last location, asks the weather repository for nearby locations. It then stores the alarm
 * region of the first nearby location with a nonzero region id in user settings and resyncs push
 * whenever that stored data changes. createWork first checks canRequestLocation; when that fails,
 * the job cancels its own periodic work, resets the stored region data and syncs push. The
 * companion schedules and cancels the work under one unique name, and Factory lets dependency
 * injection supply the collaborators that WorkManager cannot pass in.
 */
package ch.srf.meteo.manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import ch.srf.meteo.common.exceptions.CurrentLocationNotUpdatableException
import ch.srf.meteo.data.local.UserSettings
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.push.PushNotificationManager
import ch.srf.meteo.util.FormattedLocation
import ch.srf.meteo.util.formatRounded
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mobileservices.location.LocationCallback
import mobileservices.location.LocationResult
import mobileservices.location.LocationServices
import retrofit2.Response
import timber.log.Timber

/**
 * Constructed only through Factory, because WorkManager passes only a context and parameters.
 */
class UpdateLocalAlarmRegionWorker(
    private val locationUtil: LocationUtil,
    private val userSettings: UserSettings,
    private val weatherRepository: SrfWeatherRepository,
    private val pushNotificationManager: PushNotificationManager,
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        Timber.d("Create work")
        // The second argument true is passed on every run, so a failed check on any run ends the
        // periodic schedule.
        return if (locationUtil.canRequestLocation(applicationContext, true)) {
            Timber.d("Permission to access location in background is granted")
            requestLocationAndUpdate()
        } else {
            Timber.d("Permission to access location in background is not granted")
            // without background location the work is stopped and local alarm data is cleared
            cancelPeriodicWork(WorkManager.getInstance(applicationContext))
            userSettings.resetLocalAlarmRegionData()
            pushNotificationManager.syncPush(applicationContext)
            Single.just(Result.success())
        }
    }

    private fun requestLocationAndUpdate(): Single<Result> {
        // The location callback is registered on the main thread, and the comparison, network
        // request and settings writes run on io.
        return requestLocationUpdates(applicationContext)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMapObservable { location ->
                if (location == userSettings.lastLocation) {
                    Timber.d("device did not move")
                    Observable.just(LocationUpdate(locationChanged = false))
                } else {
                    // lastLocation is written before the request starts, so it stays stored even
                    // if the request later fails.
                    userSettings.lastLocation = location
                    RxJavaInterop.toV2Observable(weatherRepository.getNearbyWeatherLocations(location))
                        .map { LocationUpdate(response = it) }
                }
            }
            .singleElement()
            .flatMapSingle { (locationChanged, response) ->
                // first nearby location that belongs to an alarm region
                val currentLocation = if (response?.isSuccessful == true) response.body()
                    ?.firstOrNull { it.alarmRegionId != INVALID_ALARM_REGION_ID } else null
                // For example, a successful body of [(id 0, "A"), (id 1234, "B")] gives
                // currentLocation B and id 1234. A failed or null response gives 0.
                val currentAlarmRegionId = currentLocation?.alarmRegionId ?: INVALID_ALARM_REGION_ID
                Timber.d("Current location $currentLocation has alarm region id $currentAlarmRegionId")
                if (currentAlarmRegionId != INVALID_ALARM_REGION_ID) {
                    userSettings.run {
                        // The stored id is a string, so the comparison uses the string form: 1234
                        // against "1234" counts as unchanged and neither saves nor syncs.
                        if (currentAlarmRegionId.toString() != localAlarmRegionId) {
                            Timber.d("Alarm region id has changed!")
                            updateLocalAlarmRegionData(
                                alarmRegionId = currentAlarmRegionId.toString(),
                                alarmRegionCity = currentLocation?.name,
                                alarmRegionName = currentLocation?.alarmRegionName
                            )
                            Timber.d("Save ($localAlarmRegionId, $localAlarmRegionCity, $localAlarmRegionName) and sync!")
                            pushNotificationManager.syncPush(applicationContext)
                        }
                    }
                } else if (locationChanged && response?.isSuccessful == true && userSettings.localAlarmRegionId != null) {
                    Timber.d("Device left Switzerland, clearing local alarm data")
                    // Called without arguments, so it relies on the method's default values.
                    userSettings.updateLocalAlarmRegionData()
                    pushNotificationManager.syncPush(applicationContext)
                }
                // Every branch reports success. Errors from the location fix or the request make
                // the Single fail instead.
                Single.just(Result.success())
            }
    }

    private fun requestLocationUpdates(context: Context): Single<FormattedLocation> {
        Timber.d("Request location updates")
        // Emits the first callback result. In RxJava 2, onSuccess disposes the emitter, which runs
        // the cancellable and removes the location updates after that first result.
        return Single.create { emitter ->
            val client = LocationServices.getFusedLocationProviderClient(context)
            val callback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        super.onLocationResult(locationResult)

                        if (locationResult?.lastLocation != null) {
                            Timber.d("Request location updates: onLocationResult onSuccess")
                            emitter.onSuccess(locationResult.lastLocation.formatRounded(true))
                        } else {
                            // tryOnError does nothing once the Single has already finished,
                            // instead of sending the error to the global handler.
                            emitter.tryOnError(CurrentLocationNotUpdatableException("#requestLocationUpdates No location returned"))
                        }
                    }
                }
            client.requestLocationUpdates(locationUtil.createLocationRequest(), callback, null)
            // Also runs when the subscriber disposes early, for example when WorkManager stops the
            // work.
            emitter.setCancellable { client.removeLocationUpdates(callback) }
        }
    }

    /**
     * The defaults mean a changed location with no response yet, and the unchanged case overrides
     * locationChanged to false.
     */
    private data class LocationUpdate(
        val locationChanged: Boolean = true,
        val response: Response<List<WeatherLocation>>? = null
    )

    class Factory @Inject constructor(
        private val locationUtil: LocationUtil,
        private val userSettings: UserSettings,
        private val weatherRepository: SrfWeatherRepository,
        private val pushNotificationManager: PushNotificationManager
    ) : ActualWorkerFactory<UpdateLocalAlarmRegionWorker> {

        override fun createWorker(appContext: Context, workerParams: WorkerParameters) = UpdateLocalAlarmRegionWorker(
            locationUtil, userSettings, weatherRepository, pushNotificationManager, appContext, workerParams
        )
    }

    companion object {
        /**
         * Shared by schedule and cancel so that both act on the same unique work.
         */
        private const val NAME = "UpdateLocalAlarmRegionWorker"

        /**
         * Region id 0 means that a location belongs to no alarm region.
         */
        private const val INVALID_ALARM_REGION_ID = 0

        fun schedulePeriodicWork(workManager: WorkManager, interval: Int): PeriodicWorkRequest {
            Timber.d("(Re)schedule periodic work UpdateLocalAlarmRegionWorker every $interval minutes")
            val request = createPeriodicWorkRequest(interval)
            // REPLACE cancels any existing work under NAME and enqueues the new request, so each
            // reschedule restarts the period with the new interval.
            workManager.enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.REPLACE, request)
            return request
        }

        fun cancelPeriodicWork(workManager: WorkManager) {
            Timber.d("Cancel periodic work UpdateLocalAlarmRegionWorker")
            workManager.cancelUniqueWork(NAME)
        }

        /**
         * interval is in minutes. WorkManager clamps periodic intervals below its 15-minute
         * minimum, so 5 runs every 15 minutes. Each run waits for a connected network.
         */
        private fun createPeriodicWorkRequest(interval: Int): PeriodicWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return PeriodicWorkRequest
                .Builder(UpdateLocalAlarmRegionWorker::class.java, interval.toLong(), TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
        }
    }
}
