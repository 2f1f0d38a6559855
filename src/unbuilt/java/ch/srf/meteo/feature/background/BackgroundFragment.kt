/*
 * Hosts a Compose screen in a Fragment and passes the injected tracking service, web-view bridge
 * and environment into BackgroundContent. The view is created in onCreateView and gets its content
 * in onViewCreated. JS bridge errors go to the view model's reporter.
 */
package ch.srf.meteo.feature.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.CmsWebViewState
import ch.srf.android.webview.JsBridgeErrorEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BackgroundFragment : Fragment() {

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var webViewBridge: CmsWebViewState

    @Inject
    lateinit var environment: SrfEnvironment

    /**
     * Assigned in onCreateView, and reading it earlier throws because it is lateinit.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        composeView = ComposeView(context)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposes the composition when the view's lifecycle is destroyed, which ties it to the
        // view rather than to the fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            val viewModel: BackgroundViewModel = hiltViewModel()
            // Each tracking callback launches in the fragment's lifecycleScope, so sends still
            // running are cancelled when the fragment is destroyed.
            BackgroundContent(
                composeView,
                webViewBridge,
                environment,
                onJsBridgeError = viewModel::onJsBridgeError,
                onPageView = { lifecycleScope.launch { trackingService.sendPageView(it) } },
                onTrackingEvent = { lifecycleScope.launch { trackingService.sendEvent(it) } }
            )
        }
    }
}

/**
 * Reports only the event's message, and the other event fields are dropped.
 */
fun BackgroundViewModel.onJsBridgeError(event: JsBridgeErrorEvent) {
    reporter.report(event.message)
}
