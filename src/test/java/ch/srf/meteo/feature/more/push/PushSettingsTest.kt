/*
 * Checks push settings over a real location store from LocationStoreFixture. Updates go in through
 * UpdatePushTag as PushTagUpdate values and come back three ways: as view model state, as warning
 * push tags, and as the list of push locations. awaitState keeps a collector on a StateFlow and
 * pumps the main looper until a predicate holds or 10 seconds pass. The fixture's scope, database
 * and preferences back every part, and the fixture is closed after each test.
 */
package ch.srf.meteo.feature.more.push

import android.net.ConnectivityManager
import android.os.Looper
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.AppFeatures
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.common.location.LocationRefHolder
import androidx.lifecycle.SavedStateHandle
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.feature.more.push.location.GetAllPushWeatherLocation
import ch.srf.meteo.feature.more.push.location.GetPushWeatherLocation
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel
import ch.srf.meteo.feature.more.push.location.PushLocationUiState
import featuretoggles.FeatureToggles
import app.weather.AlarmRegionId
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushTagUpdate
import tags.PushTagFormatter

/** Push settings of the device location: what is switched is stored and read back as state. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {

    @get:Rule
    val apiServer = ApiServerRule()

    private val fixture = LocationStoreFixture("push_settings_test.pb")
    private val context = fixture.context
    private val db = fixture.db
    private val scope = fixture.scope
    private val preferences = fixture.preferences
    private val network = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope)

    @After
    fun tearDown() = fixture.close()

    /**
     * Returns the last value seen even when the predicate never held, so the callers' casts and
     * asserts report the failure.
     */
    private fun <T> awaitState(state: StateFlow<T>, matches: (T) -> Boolean): T {
        // Unconfined starts collecting on this thread at once, so the flow is subscribed before
        // the loop begins.
        val collector = scope.launch(Dispatchers.Unconfined) { state.collect { } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!matches(state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return state.value
    }

    @Test
    fun deviceLocationPushChosenIsStoredAndShownInThePushSettings() {
        val repository = fixture.repository
        val updatePushTag = UpdatePushTag(repository, preferences)
        // The feature toggles contain locationPushes, and the content state is asserted to report
        // the feature as available.
        val viewModel = PushSettingsViewModel(
            network, LocationRefHolder(repository), FeatureToggles(setOf(AppFeatures.locationPushes)), preferences,
        )

        // The second argument matches the location's warning region: 0 here for the device
        // location, and 5 below for favourite 8001, whose entity is stored with region 5.
        runBlocking { updatePushTag(PushTagUpdate(true, 0, "UserLocation", PushTag.MEDIUM_AND_HIGH)) }
        // The as? cast inside the predicate tolerates other states while the data loads; the outer
        // cast applies only to the returned value.
        val content = awaitState(viewModel.uiState) {
            (it as? PushSettingsContent)?.current?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        } as PushSettingsContent
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, content.current?.warningsPush)
        assertTrue(content.isLocationPushEnabled)
        assertTrue(content.isLocationPushFeatureAvailable)

        // Medium and high switched off: the device location takes no pushes any more.
        runBlocking { updatePushTag(PushTagUpdate(false, 0, "UserLocation", PushTag.MEDIUM_AND_HIGH)) }
        val off = awaitState(viewModel.uiState) {
            (it as? PushSettingsContent)?.isLocationPushEnabled == false
        } as PushSettingsContent
        // Only medium and high was on, so switching it off leaves the device location at OFF.
        assertEquals(WarningsPush.OFF, off.current?.warningsPush)
        assertFalse(off.isLocationPushEnabled)
    }

    @Test
    fun warningTagsFollowAFavouritesPushSettingAndPushOffRemovesThem() = runBlocking {
        val repository = fixture.repository
        // Favourite 8001 is stored in region 5 with pushes for ALL, which the next assert expects
        // to give two tags for region 5.
        db.weatherLocationDao().upsert(
            LocationEntity(
                "8001", 5, "Bern", "Bern", null, null, "CH", Instant.now(), Instant.now(), true,
                WarningsPush.ALL, 0, LocationCoordinates(46.95, 7.44),
            ),
        )
        // The feature toggles are empty here, and the favourite's tags still come out.
        val tags = GetWeatherWarningPushTags(
            LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet()),
        )
        val region = AlarmRegionId(5)

        // ALL gives both the medium-and-high tag and the low tag of region 5, each formatted by
        // PushTagFormatter.
        assertEquals(
            setOf(PushTagFormatter.format(PushTag.MEDIUM_AND_HIGH, region), PushTagFormatter.format(PushTag.LOW, region)),
            withTimeout(10_000) { tags().first() },
        )

        // Switching medium and high off for 8001 removes both of its tags, the low one included.
        UpdatePushTag(repository, preferences)(PushTagUpdate(false, 5, "8001", PushTag.MEDIUM_AND_HIGH))
        // tags() is called again, and first() takes that flow's first emitted set.
        assertEquals(emptySet<String>(), withTimeout(10_000) { tags().first() })
    }

    @Test
    fun pushPerPlaceSwitchesTheLowTagOnAndOff() {
        val repository = fixture.repository
        // Permission is granted up front, and the content state is asserted to report
        // areLocationPermissionsGranted.
        val permissions = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Granted) }
        val viewModel = PushLocationSettingsViewModel(
            SavedStateHandle(mapOf("locationId" to "UserLocation")),
            GetPushWeatherLocation(repository, preferences),
            UpdatePushTag(repository, preferences),
            permissions,
        )

        // The preferences start fresh, and switching low on for the device location gives ALL, as
        // the wait below expects.
        viewModel.onUpdateTag(PushTagUpdate(true, 0, "UserLocation", PushTag.LOW))
        val all = awaitState(viewModel.uiState) {
            (it as? PushLocationUiState.Content)?.location?.warningsPush == WarningsPush.ALL
        } as PushLocationUiState.Content
        assertEquals(WarningsPush.ALL, all.location.warningsPush)
        assertTrue(all.areLocationPermissionsGranted)

        // Low off keeps medium and high.
        viewModel.onUpdateTag(PushTagUpdate(false, 0, "UserLocation", PushTag.LOW))
        val mediumAndHigh = awaitState(viewModel.uiState) {
            (it as? PushLocationUiState.Content)?.location?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        } as PushLocationUiState.Content
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, mediumAndHigh.location.warningsPush)
    }

    @Test
    fun allPushLocationsStartWithTheDeviceLocationAndLeaveOutFavouritesWithoutPushInfo() = runBlocking {
        val repository = fixture.repository
        val dao = db.weatherLocationDao()
        // 8001 has warning region 5 and medium-and-high pushes; 9001 below has no region and no
        // push setting.
        dao.upsert(
            LocationEntity(
                "8001", 5, "Bern", "Bern", null, null, "CH", Instant.now(), Instant.now(), true,
                WarningsPush.MEDIUM_AND_HIGH, 0, LocationCoordinates(46.95, 7.44),
            ),
        )
        // No warning region, so no push info.
        dao.upsert(
            LocationEntity(
                "9001", null, null, "Paris", null, null, "FR", Instant.now(), Instant.now(), true,
                null, 1, LocationCoordinates(48.85, 2.35),
            ),
        )

        // first() takes the first list the flow emits.
        val locations = withTimeout(10_000) { GetAllPushWeatherLocation(repository, preferences).invoke().first() }

        // The device location comes first under the id UserLocation, then 8001, and 9001 is left
        // out.
        assertEquals(listOf("UserLocation", "8001"), locations.map { it.id.value })
        assertTrue(locations.first().isUserLocation)
        // Nothing was switched on for the device location, so it reads OFF.
        assertEquals(WarningsPush.OFF, locations.first().warningsPush)
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, locations[1].warningsPush)
    }
}
