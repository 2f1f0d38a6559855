/*
 * Hosts the rain map Compose screen inside a fragment and passes it the injected location
 * permission state and config repository. onCreateView builds the ComposeView and stores it, and
 * onViewCreated then sets its content, so the two must run in that order. The screen's callbacks
 * send page views, events and back navigation to the tracking service in coroutines on the
 * fragment's lifecycleScope. Going back also pops the navigation back stack.
 */
package ch.srf.meteo.feature.rain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import ch.srf.android.location.LocationPermissionState
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.data.source.config.ConfigRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class RainMapFragment : Fragment() {
    @Inject
    lateinit var locationPermissionState: LocationPermissionState

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var configRepository: ConfigRepository

    private val viewModel: RainMapViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var composeView: ComposeView

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The composition is disposed when the fragment view is destroyed, not when the view
        // leaves the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The tracking sends below run on lifecycleScope, so any still pending are cancelled when
        // the fragment is destroyed.
        composeView.setContent {
            MeteoApp {
                // onPopBackStack launches the back event and pops the back stack right away,
                // without waiting for the send to finish.
                RainMapScreen(
                    onPageView = {
                        lifecycleScope.launch { trackingService.sendPageView(it) }
                    },
                    onTrackingEvent = {
                        lifecycleScope.launch { trackingService.sendEvent(it) }
                    },
                    onPopBackStack = {
                        lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                        findNavController().popBackStack()
                    },
                    locationPermissionState = locationPermissionState,
                    configRepository = configRepository,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new ComposeView is made each time the fragment's view is created, replacing the
        // previous reference.
        composeView = ComposeView(requireContext())
        return composeView
    }
}
