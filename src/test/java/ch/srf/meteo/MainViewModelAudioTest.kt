/*
 * Builds a MainViewModel through a ViewModelProvider over its own store. It waits for the model's
 * media controller, plays one audio item and checks that audioPlayerOptions lists that item
 * exactly once. The API server rule, the IO scope and the location store fixture are fields so
 * that tearDown can release them after each test: the view models are cleared first, then
 * ScreenTestHost, the scope and the store.
 */
package ch.srf.meteo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.alririo.pillarbox.core.business.SRGMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.feature.ScreenTestHost

/**
 * The main view model connects the audio players' controller to the app's audio session service;
 * the items that controller plays are gathered for the full-size player.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelAudioTest {
    @get:Rule
    val apiServer = ApiServerRule()

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; the whole
     * scope is cancelled only in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val locationStore = LocationStoreFixture("main_view_model_audio_test.pb")
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        // The view model lives in this store, so clearing it reaches the model while the scope and
        // location store it was built with are still open.
        viewModels.clear()
        ScreenTestHost.close()
        scope.cancel()
        locationStore.close()
    }

    @Test
    fun theControllerConnectsToTheAudioServiceAndItsItemsAreGathered() {
        val viewModel = ViewModelProvider(viewModels, viewModelFactory {
            initializer { ScreenTestHost.mainViewModel(locationStore.repository, locationStore.preferences, scope) }
        })[MainViewModel::class.java]

        val controller = awaitMain { viewModel.mediaSession.value }
        val urn = "urn:srf:audio:weather-report-morning"
        controller.setMediaItem(SRGMediaItem(urn))
        controller.prepare()
        // The item is reported again once the integration layer resolved it; it counts once.
        awaitMain { controller.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it.endsWith(".wav") } }
        // Waiting for a non-empty list first and then comparing ids means that an item counted
        // twice shows up as a list of two URNs.
        awaitMain { viewModel.audioPlayerOptions.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(urn), viewModel.audioPlayerOptions.value.map { it.mediaId })
    }
}
