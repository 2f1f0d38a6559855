/*
 * Builds MoreViewModel by hand from real preferences, a production AppConfig and a settings
 * section set up as the comment below describes. It waits for the first UI state that carries an
 * auto-reload timeout and checks how the entries are split into configuration entries, about
 * entries and the app-info entry. The tracking data provider is a stub whose flows emit nothing
 * and whose info calls throw, so the checked state must come together without tracking info. A
 * scope on the IO dispatcher backs the network monitor and is cancelled after the test.
 */
package ch.srf.meteo.feature.more

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.autoreload.SetDevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.testConfigManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.Reporter
import settings.SettingsSection
import uimode.UiModeConfig

@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {
    /**
     * Its own Job lets tearDown cancel everything the network monitor launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun moreListsTheSettingsTheAboutEntriesAndTheAppInfo() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
        val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
        // Set up as the app's DI sets it up.
        val section = SettingsSection()
        section.uiModeConfig = UiModeConfig()
        section.entry = SettingsEntry.AppInfo
        // Every SettingsEntry whose category is About, in enum order.
        section.list = SettingsEntry.entries.filter { it.category == SettingsCategory.About }
        // GetAutoReloadTimeout gets a one-value flow of 30, and the state's timeout is asserted as
        // 30 seconds, so the value is read as seconds.
        val viewModel = MoreViewModel(
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            commonPreferences,
            GetAutoReloadTimeout(flowOf(30L), commonPreferences, false),
            SetDevAutoReloadTimeout(commonPreferences),
            Reporter(),
            section,
            object : TrackingDataProvider {
                override fun isMappEnabled() = emptyFlow<Boolean?>()
                override fun isUdpEnabled() = emptyFlow<Boolean>()
                override suspend fun getLoginState() = null
                // Empty flows never emit, and these two calls throw, so the state checked below
                // does not depend on tracking data.
                override suspend fun getUserSettingsInfo() = throw UnsupportedOperationException()
                override suspend fun getBaseInfo() = throw UnsupportedOperationException()
            },
            config,
        )

        // uiState may first emit states without a timeout, so first waits for one that has it;
        // withTimeout fails the test after 5000 ms instead of letting it hang.
        val state = runBlocking { withTimeout(5000) { viewModel.uiState.first { it.autoReloadTimeout != null } } }

        // assertEquals on lists compares element by element, so the order of the entries is part
        // of the check.
        assertEquals(
            listOf(SettingsEntry.Push, SettingsEntry.DarkMode, SettingsEntry.Animations, SettingsEntry.Favorites, SettingsEntry.HomePage),
            state.configurationEntries,
        )
        assertEquals(
            listOf(SettingsEntry.Upload, SettingsEntry.Editorial, SettingsEntry.Faq, SettingsEntry.Feedback, SettingsEntry.Imprint, SettingsEntry.Privacy),
            state.aboutEntries,
        )
        assertEquals(SettingsEntry.AppInfo, state.appInfoEntry)
        assertEquals(30.seconds, state.autoReloadTimeout)
        // The environment comes from the AppConfig built with PROD above.
        assertEquals(SrfEnvironment.PROD, state.srfEnv)
    }
}
