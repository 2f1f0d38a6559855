/*
 * Drives UpdateWeatherWarningPushWorker with a stubbed location service, the fixture's repository
 * and preferences and the push library's shared instance, then reads the channel's tags. setUp
 * sets up the push provider and seeds the channel with an "old" tag, so each test can tell whether
 * the worker replaced the tags; tearDown lands the shared instance before closing the fixture. The
 * tests vary three conditions: whether started() ran, whether background location is granted and
 * whether the location service gives a fix. Only the test that meets all three expects new tags;
 * the others expect "old" alone.
 */
package ch.srf.meteo

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.weather.AlarmRegionId
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationLogger
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import featuretoggles.FeatureToggles
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ch.srf.meteo.data.warning.PushTag
import tags.PushTagFormatter

/** The warning push worker sets the channel's tags for the device's place, when it may. */
@RunWith(RobolectricTestRunner::class)
class UpdateWeatherWarningPushWorkerTest {

    @get:Rule
    val apiServer = ApiServerRule()
    private val fixture = LocationStoreFixture("warning_push_test.pb")
    private val context = fixture.context
    private val preferences = fixture.preferences
    private val repository = fixture.repository
    /**
     * lateinit, because the shared instance is only taken after setUp has set up the provider.
     */
    private lateinit var airship: UAirship

    @Before
    fun setUp() {
        // What Android does at application start with the push provider of the manifest.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        // Read only after the provider set-up above, which the comment above gives as what starts
        // the push library.
        airship = UAirship.shared()
        // This tag marks the channel before the worker runs; tests where nothing should change
        // assert that it still stands alone.
        airship.channel.editTags().addTag("old").apply()
    }

    @After
    fun tearDown() {
        // Landing the shared instance before the fixture closes lets the next test's setUp start
        // from the provider again.
        UAirship.land()
        fixture.close()
    }

    /** The device's location service answering with [location] (null: it reports an error). */
    private fun locationProvider(location: Location?): CurrentLocationProvider {
        // A dynamic proxy implements the whole client interface. Only getCurrentLocation is
        // answered, either with a finished task holding the fix or with a failed task; every other
        // method returns null.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentLocation" ->
                    if (location != null) Tasks.forResult(location)
                    else TaskCompletionSource<Location>().apply { setException(IllegalStateException("no fix")) }.task
                else -> null
            }
        } as FusedLocationProviderClient
        val config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
        return CurrentLocationProvider(config, client, fixture.scope, context)
    }

    private fun runWorker(location: Location?): ListenableWorker.Result {
        // Each factory argument is a lambda that builds one collaborator. They all share the
        // fixture's repository and preferences and the airship from setUp, so the test reads back
        // what the worker wrote.
        val factory = UpdateWeatherWarningPushWorker.Factory(
            { GetCurrentOrCachedCoordinates(locationProvider(location), repository) },
            { GetWeatherWarningPushTags(LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet())) },
            { PushTagUpdater(airship, PushLocationPlaceholder()) },
            { preferences },
            { PushLocationLogger() },
        )
        val worker = TestListenableWorkerBuilder.from(context, UpdateWeatherWarningPushWorker::class.java)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, className: String, params: WorkerParameters) =
                    factory.create(context, params)
            })
            .build()
        // The location service answers on the main thread, which the test drives.
        val result = fixture.scope.async { worker.doWork() }
        // doWork runs on the fixture's scope while this thread idles the main looper in 10 ms
        // steps. The loop has no timeout: it ends only when the worker completes.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The deferred has already completed here, so await returns at once, or it rethrows the
        // worker's exception.
        return runBlocking { result.await() }
    }

    /**
     * beforeTheFirstStartNothingChanges skips this step and expects the tags unchanged; the other
     * tests call it first.
     */
    private fun started() = runBlocking {
        preferences.setInstallVersion("1.0")
        preferences.setAreLocationPushesForHighWarningsEnabled(true)
    }

    /**
     * Bern as the device's fix, which is not the place of the favourite stored below.
     */
    private val bern = Location("test").apply { latitude = 46.95; longitude = 7.44 }

    @Test
    fun warningTagsReplaceTheChannelsTags() {
        started()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // A favourite taking every warning push.
        runBlocking {
            // The entity's 103 is the value the assertion wraps in AlarmRegionId, so the expected
            // tags come from this favourite's region.
            fixture.db.weatherLocationDao().upsert(
                LocationEntity(
                    "8003", 103, "Lugano", "Lugano", null, null, "CH", Instant.now(), Instant.now(), true,
                    WarningsPush.ALL, 0, LocationCoordinates(46.0, 8.95),
                ),
            )
        }

        // The expected set holds exactly the two formatted tags for region 103 and no "old", so
        // the worker replaces the channel's tags rather than adding to them.
        assertEquals(ListenableWorker.Result.success(), runWorker(bern))
        val region = AlarmRegionId(103)
        assertEquals(
            setOf(PushTagFormatter.format(PushTag.MEDIUM_AND_HIGH, region), PushTagFormatter.format(PushTag.LOW, region)),
            airship.channel.tags,
        )
    }

    @Test
    fun beforeTheFirstStartNothingChanges() {
        // The permission is granted but started() is not called: the work still succeeds and the
        // tags stay as they were.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        assertEquals(ListenableWorker.Result.success(), runWorker(bern))
        assertEquals(setOf("old"), airship.channel.tags)
    }

    @Test
    fun withoutBackgroundLocationNothingChanges() {
        // The app is started but background location is not granted: the work succeeds and the
        // tags stay as they were.
        started()

        assertEquals(ListenableWorker.Result.success(), runWorker(bern))
        assertEquals(setOf("old"), airship.channel.tags)
    }

    @Test
    fun withoutAPlaceTheWorkFails() {
        started()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // With null, the stubbed service fails its task; the worker reports failure and leaves the
        // tags alone.
        assertEquals(ListenableWorker.Result.failure(), runWorker(null))
        assertEquals(setOf("old"), airship.channel.tags)
    }
}
