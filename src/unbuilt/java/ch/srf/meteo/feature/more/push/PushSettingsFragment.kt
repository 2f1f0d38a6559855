/*
 * Shows a push-notification settings screen, written in Compose, inside a fragment. onCreateView
 * creates and stores the ComposeView, and onViewCreated later fills it with content. The screen
 * reads UI state from PushSettingsViewModel, and its callbacks send page views, events and back
 * navigation to the injected TrackingService.
 */
package ch.srf.meteo.feature.more.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PushSettingsFragment : Fragment() {
    @Inject
    lateinit var pushPermission: PushPermission

    @Inject
    lateinit var trackingService: TrackingService

    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply { composeView = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects state only while the lifecycle is at least STARTED.
                val uiState = viewModel<PushSettingsViewModel>().uiState.collectAsStateWithLifecycle()
                // Tracking calls run on the fragment's lifecycleScope, so they are cancelled when
                // the fragment is destroyed, not when its view is.
                PushSettingsScreen(
                    uiState = uiState.value,
                    pushPermission = pushPermission,
                    onPageView = { pageView ->
                        lifecycleScope.launch { trackingService.sendPageView(pageView) }
                    },
                    onTrackingEvent = { event ->
                        lifecycleScope.launch { trackingService.sendEvent(event) }
                    },
                    onBack = {
                        lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                    },
                )
            }
        }
    }
}
