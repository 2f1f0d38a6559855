/*
 * Hosts a Compose screen in a Fragment and passes its page-view, event and back callbacks to the
 * injected TrackingService. onCreateView builds and stores the ComposeView, and onViewCreated sets
 * its content, so it relies on onCreateView running first. Each send runs in the fragment's
 * lifecycleScope and is cancelled if the fragment is destroyed.
 */
package ch.srf.meteo.feature.home.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeatherForecastFragment : Fragment() {

    /**
     * Hilt fills this when the fragment attaches, before onCreateView runs.
     */
    @Inject lateinit var trackingService: TrackingService

    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).also { composeView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, not merely
        // when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // These callbacks only report tracking; onBack sends a Back navigation event but does
            // no navigation itself.
            WeatherForecastViewLayout(
                onPageView = {
                    lifecycleScope.launch { trackingService.sendPageView(it) }
                },
                onTrackingEvent = {
                    lifecycleScope.launch { trackingService.sendEvent(it) }
                },
                onBack = {
                    lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                }
            )
        }
    }
}
