/*
 * Hosts a Compose settings screen for location-based push inside a Fragment, and wires its
 * callbacks to tracking and back navigation. Hilt fills the two injected fields before the view is
 * created. onCreateView builds a ComposeView and stores it, and onViewCreated then sets its
 * content. The screen reads its state from a view model and sends tag updates back to it through
 * onUpdateTag.
 */
package ch.srf.meteo.feature.more.push.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.k0_2
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import ch.srf.android.location.LocationPermissionState
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class PushLocationSettingsFragment : Fragment() {

    @Inject
    internal lateinit var locationPermissionViewModel: LocationPermissionState

    @Inject
    internal lateinit var trackingService: TrackingService

    /**
     * Assigned in onCreateView and read in onViewCreated; because it is lateinit, reading it
     * before onCreateView runs throws.
     */
    private lateinit var composeView: ComposeView

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).also { composeView = it }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.run {
            setViewCompositionStrategy(k0_2.b)
            setContent {
                // Resolved inside the composition, so the view model comes from the store owner
                // Compose finds for this view, unlike the injected permission state.
                val viewModel: PushLocationSettingsViewModel = hiltViewModel()
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // recomposes the screen.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // Tracking calls run in the fragment's lifecycleScope and are cancelled when the
                // fragment is destroyed. onBack records a navigation event and pops the back stack.
                PushLocationSettingsScreen(
                    uiState = uiState,
                    locationPermission = locationPermissionViewModel,
                    onPageView = { pageView ->
                        lifecycleScope.launch { trackingService.sendPageView(pageView) }
                    },
                    onEvent = { event ->
                        lifecycleScope.launch { trackingService.sendEvent(event) }
                    },
                    onBack = {
                        lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                        parentFragmentManager.popBackStack()
                    },
                    onUpdateTag = viewModel::onUpdateTag,
                )
            }
        }
    }
}
