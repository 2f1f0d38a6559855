/*
 * Shows the maps screen as Compose content inside a plain fragment. onCreateView only creates an
 * empty ComposeView, and onViewCreated then fills it. The content gets MapsViewModel through Hilt
 * and turns its maps, refresh flag and menu flows into state. It hands them to MapsScreen along
 * with callbacks. Those callbacks call extension functions in this package, which use the injected
 * trackingService and the fragment's NavController.
 */
package ch.srf.meteo.feature.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.data.source.config.ConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MapsFragment : Fragment() {
    /**
     * Assigned in onCreateView, so onViewCreated must run after it or access throws.
     */
    private lateinit var composeView: ComposeView

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var appConfig: ConfigRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is released
        // when the view is destroyed even if the fragment itself stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val viewModel: MapsViewModel = hiltViewModel()
            // Collects only while the lifecycle is at least started, so no updates are processed
            // in the background.
            val maps by viewModel.maps.collectAsStateWithLifecycle()
            val swipePullToRefreshEnabled by viewModel.swipePullToRefreshEnabled.collectAsStateWithLifecycle()
            // remember has no keys, so the canton preference is read and mapsMenu called once per
            // composition; a changed preference takes effect only when the composition is
            // recreated.
            val mapsMenu by remember { viewModel.mapsMenu(appConfig.getCantonPreference()) }.collectAsStateWithLifecycle()


            MeteoTheme {
                MapsScreen(
                    title = "Karten",
                    maps = maps,
                    onMapClick = this@MapsFragment::openMapTeaser,
                    mapsMenu = mapsMenu.toUiData(this@MapsFragment::navigateToTarget),
                    swipePullToRefreshEnabled = swipePullToRefreshEnabled,
                    onRefresh = viewModel::onPullToRefresh,
                    onPageViewEvent = {
                        sendPageView(it)
                    },
                    onTrackingEvent = {
                        sendEvent(it)
                    }
                )
            }
        }
    }
}
