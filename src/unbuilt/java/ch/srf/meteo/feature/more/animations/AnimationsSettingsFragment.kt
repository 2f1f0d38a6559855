/*
 * Shows a Compose settings screen for the weather icon and rain map teaser animation switches
 * inside a Fragment. onCreateView makes an empty ComposeView, and onViewCreated then fills it.
 * Page views, tracking events and back clicks go to the injected tracking service in coroutines,
 * while switch changes go to a Hilt view model.
 */
package ch.srf.meteo.feature.more.animations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.network.NetworkMonitor

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
public class AnimationsSettingsFragment : Fragment() {

    @Inject
    public lateinit var trackingService: TrackingService

    @Inject
    public lateinit var networkMonitor: NetworkMonitor

    /**
     * Set in onCreateView and read in onViewCreated, so it relies on the fragment lifecycle
     * calling them in that order.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        composeView = ComposeView(context = requireContext())
        return composeView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Ties the composition to the view's lifecycle, so it is disposed when the view is
        // destroyed even while the fragment instance lives on, such as on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val viewModel: AnimationsSettingsViewModel = hiltViewModel()
            // Each tracking call runs in the fragment's lifecycleScope, so a send still running
            // when the fragment is destroyed is cancelled.
            AnimationsSettingsScreen(
                onPageView = { pageView: PageView.Native ->
                    lifecycleScope.launch { trackingService.sendPageView(pageView) }
                },
                onTrackingEvent = { event: TrackingEvent ->
                    lifecycleScope.launch { trackingService.sendEvent(event) }
                },
                onBackClick = {
                    lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                },
                onAreWeatherIconAnimationsEnabledChange = viewModel::onAreWeatherIconAnimationsEnabledChange,
                onAreRainMapTeaserAnimationsEnabledChange = viewModel::onAreRainMapTeaserAnimationsEnabledChange,
            )
        }
    }

}
