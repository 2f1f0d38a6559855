/*
 * Tests three settings view models against one DataStore-backed preferences file in a temporary
 * folder: dark mode, the two animation switches, and favourites on maps. Each test invokes an
 * action object, then awaitValue pumps the main looper and polls a flow until the expected value
 * arrives. A shared scope on the IO dispatcher backs both the store and the network monitor, and
 * tearDown cancels it. The dark mode test also cancels it early, so that a second store can open
 * the same file.
 */
package ch.srf.meteo.feature.more

import android.app.UiModeManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.feature.more.animations.AnimationToggleAction
import ch.srf.meteo.feature.more.animations.AnimationsPreferenceHolder
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingAction
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel
import ch.srf.meteo.feature.more.darkmode.SetDarkModeSetting
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel
import ch.srf.meteo.feature.more.favorites.ToggleShowFavoritesOnMapsAction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uimode.UiModeConfig

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * One Job for the store and the network monitor, so cancelling it stops all their coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val network = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope)

    /**
     * Each call builds a store over prefs.pb in this test's temporary folder. The rule gives every
     * test a new folder, so no stored values carry over between tests.
     */
    private fun preferences() = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) { File(folder.root, "prefs.pb") },
    )

    /** Lets the view model's coroutines (main thread) and the store's writes run until [flow] holds [expected]. */
    private fun <T> awaitValue(flow: Flow<T>, expected: T) {
        // Up to 100 rounds with a 20 ms sleep each, about 2 seconds of waiting before the final
        // assert.
        repeat(100) {
            // Runs what the view model posted to the main looper; Robolectric's main looper does
            // not advance on its own while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle()
            // first() reads the current value of the flow, and a match returns at once.
            if (runBlocking { flow.first() } == expected) return
            Thread.sleep(20)
        }
        // After the last round, this fails with the expected and actual values instead of
        // returning silently.
        assertEquals(expected, runBlocking { flow.first() })
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun darkModeChosenInSettingsPersistsAndSetsTheAppNightMode() {
        val preferences = preferences()
        val uiModeManager = context.getSystemService(UiModeManager::class.java)!!
        val viewModel = DarkModeSettingsViewModel(
            AnimationsRainMapPreferences(preferences),
            SetDarkModeSetting(preferences, UiModeConfig(), uiModeManager),
            network,
        )

        // Invokes the dark mode action with ON as the chosen setting.
        DarkModeSettingAction(viewModel, DarkModeSetting.ON).invoke()

        awaitValue(preferences.darkModeFlow, DarkModeSetting.ON)
        // The night mode is set once the write has returned to the main thread.
        awaitValue(flow { emit(shadowOf(uiModeManager).applicationNightMode) }, UiModeManager.MODE_NIGHT_YES)
        // DataStore allows only one active store per file, so the first store's scope is cancelled
        // and joined before a second store opens prefs.pb.
        runBlocking { scope.coroutineContext[Job]!!.cancelAndJoin() }
        // A new store over the same file reads the choice back, as after a restart.
        val restarted = CoroutineScope(Dispatchers.IO + Job())
        val again = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = restarted) { File(folder.root, "prefs.pb") },
        )
        // first() on the new store reads the value the old store wrote to the file.
        assertEquals(DarkModeSetting.ON, runBlocking { again.darkModeFlow.first() })
        // This scope is separate from scope; tearDown's later cancel of scope, which is already
        // cancelled, does nothing more.
        restarted.cancel()
    }

    @Test
    fun animationSwitchesTurnWeatherIconAndRainMapAnimationsOff() {
        val preferences = preferences()
        // Both start enabled, so each toggle has something to turn off.
        runBlocking {
            preferences.setAreWeatherIconAnimationsEnabled(true)
            preferences.setAreRainMapTeaserAnimationsEnabled(true)
        }
        val viewModel = AnimationsSettingsViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsRainMapPreferences(preferences),
            AnimationsPreferenceHolder(preferences),
            AnimationsPreferencesSnapshot(preferences),
            network,
        )

        // The shown state is true, and the number picks the switch: 0 lands on the weather icon
        // animations and 1 on the rain map teaser animations, as the two waits check.
        AnimationToggleAction(viewModel, mutableStateOf(true), 0).invoke()
        awaitValue(preferences.areWeatherIconAnimationsEnabled, false)
        AnimationToggleAction(viewModel, mutableStateOf(true), 1).invoke()
        awaitValue(preferences.areRainMapTeaserAnimationsEnabled, false)
    }

    @Test
    fun favouritesOnMapsSwitchStoresTheOppositeOfTheShownValue() {
        val preferences = preferences()
        val viewModel = FavoritesSettingsViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsPreferencesSnapshot(preferences),
            network,
        )

        // A shown value of false makes the action store true, the opposite of what the switch
        // shows.
        ToggleShowFavoritesOnMapsAction(viewModel, mutableStateOf(false)).invoke()

        awaitValue(preferences.doShowFavoritesOnMapsFlow, true)
    }
}
