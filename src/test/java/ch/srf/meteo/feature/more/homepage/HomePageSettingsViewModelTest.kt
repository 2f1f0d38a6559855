/*
 * Builds HomePageSettingsViewModel from a LocationStoreFixture's preferences and repository, sets
 * the days preview to six days, and waits until the view model's state shows it. The fixture
 * supplies the context, scope and preferences and is closed after the test, and the API server
 * rule runs around the test. While waiting, the test pumps the main looper and a collector keeps
 * the state flow subscribed.
 */
package ch.srf.meteo.feature.more.homepage

import android.net.ConnectivityManager
import android.os.Looper
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.more.animations.AnimationsPreferenceHolder
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The days-preview option chosen in the home page settings is stored and comes back as state. */
@RunWith(RobolectricTestRunner::class)
class HomePageSettingsViewModelTest {

    @get:Rule
    val apiServer = ApiServerRule()

    /**
     * JUnit creates a new instance for each test, so these initializers give each test its own
     * fixture over the named store file.
     */
    private val fixture = LocationStoreFixture("home_page_settings_test.pb")
    private val context = fixture.context
    private val scope = fixture.scope
    private val preferences = fixture.preferences

    @After
    fun tearDown() = fixture.close()

    @Test
    fun chosenDaysPreviewIsStoredAndShown() {
        val repository = fixture.repository
        val viewModel = HomePageSettingsViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsPreferencesSnapshot(preferences),
            AnimationsPreferenceHolder(preferences),
            AnimationsRainMapPreferences(preferences),
            LocationEventHolder(),
            repository,
            preferences,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope),
        )

        // Subscribed before the write, so the state flow is active when the new value comes
        // through.
        val collector = scope.launch(Dispatchers.Unconfined) { viewModel.daysPreviewSetting.collect { } }

        viewModel.setDaysPreview(DaysPreviewSetting.SIX_DAYS)

        // Up to 10 seconds of 20 ms rounds, pumping the main looper each time, until the state
        // reads SIX_DAYS.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.daysPreviewSetting.value != DaysPreviewSetting.SIX_DAYS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        // If the deadline passed, this assert reports the value that was found instead.
        assertEquals(DaysPreviewSetting.SIX_DAYS, viewModel.daysPreviewSetting.value)
    }
}
