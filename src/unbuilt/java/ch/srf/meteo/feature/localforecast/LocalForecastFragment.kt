/*
 * Shows the local forecast screen as a Compose view inside a fragment. onCreateView creates an
 * empty ComposeView, and onViewCreated fills it with LocalForecastScreen, which is driven by view
 * model state. Tracking, back reporting and the rating prompt run as suspend extension functions
 * on a composition scope and read the injected services. Favorite, refresh, home toggle and
 * missing-index callbacks go straight to the view model.
 */
package ch.srf.meteo.feature.localforecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.data.source.config.ConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocalForecastFragment : Fragment() {

    @Inject
    lateinit var pushPermission: PushPermission

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Assigned in onCreateView, so it must not be read before the fragment creates its view.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        this@LocalForecastFragment.composeView = ComposeView(context)
        return this@LocalForecastFragment.composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Frees the composition when the fragment's view lifecycle is destroyed, so a recreated
        // view starts a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            val viewModel: LocalForecastViewModel = hiltViewModel()
            // Collects only while the view lifecycle is at least started, and recomposes the
            // screen on each new state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // This scope is cancelled when the composition leaves, which also cancels any tracking
            // or rating work still pending from the callbacks.
            val scope = rememberCoroutineScope()

            LocalForecastScreen(
                state = state,
                onPageView = { scope.launch { sendPageView(it) } },
                onTrackingEvent = { scope.launch { sendEvent(it) } },
                onShowInAppRating = { scope.launch { showInAppRating(viewModel) } },
                onFavoriteToggle = viewModel::onFavoriteToggle,
                onBack = { scope.launch { navigateBack() } },
                onPullToRefresh = viewModel::onPullToRefresh,
                onToggleShowInHome = viewModel::onToggleShowInHome,
                onIndexNotFound = viewModel::onIndexNotFound,
            )
        }
    }
}
