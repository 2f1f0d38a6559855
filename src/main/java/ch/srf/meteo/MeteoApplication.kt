/*
 * Sets up the app process at start: it supplies WorkManager with a worker factory that builds each
 * worker through its assisted factory, and in onCreate it wires cached HTTP into MapLibre,
 * schedules the periodic forecast, widget and (if enabled) weather-warning jobs, and installs the
 * global Coil image loader. WorkManager asks for workManagerConfiguration on its own. That is why
 * every worker enqueued here must also appear in that map.
 */
package ch.srf.meteo

import android.app.Application
import android.content.pm.ApplicationInfo

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import ch.srf.meteo.widget.UpdateAllWidgetsWorker

import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import com.google.common.collect.ImmutableMap

import dagger.hilt.EntryPoints

import java.time.Duration
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import kotlinx.coroutines.runBlocking

import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer
import org.maplibre.android.module.http.HttpRequestUtil

abstract class MeteoApplication : App(), Configuration.Provider {

    var isInitialized = false

    /**
     * Looks up the entry point on the application's singleton Hilt component; every dependency
     * below is reached through this call.
     */
    fun entryPoint(): MeteoEntryPoint =
        EntryPoints.get(this, MeteoEntryPoint::class.java)

    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            // The entry point interface declares nothing, so the component is cast to
            // ApplicationComponentImpl to reach the factory providers; the cast throws if the
            // object is of any other type.
            val component = entryPoint() as ApplicationComponentImpl
            // worker class names mapped to their assisted factories
            val workerFactories =
                ImmutableMap.builderWithExpectedSize<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(7)
                    .put("ch.srf.meteo.widget.UpdateAllWidgetsWorker", component.updateAllWidgetsWorkerFactory)
                    .put(
                        "ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidgetWorker",
                        component.updateDailyForecastWidgetWorkerFactory,
                    )
                    .put(
                        "ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidgetWorker",
                        component.updateFlatDailyForecastWidgetWorkerFactory,
                    )
                    .put("ch.srf.meteo.UpdateForecastsWorker", component.updateForecastsWorkerFactory)
                    .put(
                        "ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidgetWorker",
                        component.updateHourlyForecastWidgetWorkerFactory,
                    )
                    .put(
                        "ch.srf.meteo.widget.rainfall.UpdateRainfallWidgetWorker",
                        component.updateRainfallWidgetWorkerFactory,
                    )
                    .put(
                        "ch.srf.meteo.UpdateWeatherWarningPushWorker",
                        component.updateWeatherWarningPushWorkerFactory,
                    )
                    .build()
            // Each map key must equal the worker's fully qualified class name, because the factory
            // looks up the provider by the class name WorkManager passes in.
            builder.setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories))
            return builder.build()
        }

    override fun onCreate() {
        super.onCreate()

        // early return when running under Espresso instrumentation
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // In a debuggable build where Espresso is on the classpath, everything below is
            // skipped: no map client, no scheduled work, no Coil loader.
            try {
                Class.forName("androidx.test.espresso.Espresso")
                return
            } catch (e: ClassNotFoundException) {
                // not an instrumentation run
            }
        }

        // Initialize Caching
        val okHttpClient = with(entryPoint() as ApplicationComponentImpl) {
            // This client gets the shared HTTP cache; the image client built further down is built
            // without that call.
            okHttpClientBuilder.get().cache(httpCache.get()).build()
        }
        // MapLibre is initialized with a null API key before its HTTP layer is handed the cached
        // client, so map requests go through that client.
        MapLibre.getInstance(this, null, WellKnownTileServer.MapLibre)
        HttpRequestUtil.setOkHttpClient(okHttpClient)

        val updatePeriod = 1
        val periodicWorkRequest =
            PeriodicWorkRequest.Builder(
                UpdateForecastsWorker::class.java,
                updatePeriod.toLong(),
                TimeUnit.HOURS,
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

        // KEEP ignores this request when work named "updateForecasts" already exists, so running
        // onCreate on every launch does not restart the hourly schedule.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "updateForecasts",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest,
            )

        // 900000 ms is 15 minutes, the shortest period WorkManager allows; on retry the linear
        // backoff waits 10 s, then 20 s, then 30 s and so on.
        val updateWidgetsRequest =
            PeriodicWorkRequestBuilder<UpdateAllWidgetsWorker>(Duration.ofMillis(900000L))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS,
                )
                .build()

        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "UpdateAllWidgetsWorker_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            updateWidgetsRequest,
        )

        // schedule weather warning push updates only when the push feature is enabled
        entryPoint()
        // Only when this flavor flag is on is the warning worker scheduled; otherwise no job is
        // enqueued under that name.
        val pushFeature = FlavorFeatures.pushFeature
        if (pushFeature.isEnabled) {
            // It has a 15-minute period with a 5-minute flex, so each run falls in the last 5
            // minutes of its period; the first run waits at least 5 minutes after enqueueing.
            val updateWeatherWarningRequest =
                PeriodicWorkRequestBuilder<UpdateWeatherWarningPushWorker>(
                    15,
                    TimeUnit.MINUTES,
                    5,
                    TimeUnit.MINUTES,
                )
                    .setInitialDelay(5, TimeUnit.MINUTES)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000L,
                        TimeUnit.MILLISECONDS,
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .build()

            WorkManager.getInstance(this@MeteoApplication).enqueueUniquePeriodicWork(
                "UpdateWeatherWarningPushWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                updateWeatherWarningRequest,
            )
        }

        // set up analytics
        setUpAnalytics()

        // set up coil
        val imageOkHttpClient = (entryPoint() as ApplicationComponentImpl).okHttpClientBuilder.get().build()
        // The image loader uses its own memory cache and a disk cache of 100 * 1024 * 1024 bytes
        // (100 MiB) in the image_cache5 folder of the app cache directory.
        val imageLoaderBuilder =
            ImageLoader.Builder(this).apply {
                callFactory(imageOkHttpClient)
                memoryCache { MemoryCache.Builder(this@MeteoApplication).build() }
                diskCache {
                    DiskCache.Builder().run {
                        directory(cacheDir.resolve("image_cache5"))
                        maxSizeBytes(100 * 1024 * 1024L)
                        build()
                    }
                }
                // With cache headers ignored, a cached image is reused whatever Cache-Control the
                // server sent.
                respectCacheHeaders(false)
            }
        imageLoaderBuilder.build()
        // This becomes the process-wide loader that Coil's image requests use.
        Coil.setImageLoader(imageLoaderBuilder.build())
    }

    private fun setUpAnalytics() {
        runBlocking {
        }
    }
}
