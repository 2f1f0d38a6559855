/*
 * Hosts an injected web view inside a Compose hierarchy and connects it to a map view model, the
 * tracking service and navigation. onCreateView returns a bare ComposeView and onViewCreated fills
 * it with content. View-model state supplies the web view's configuration and page-view event.
 * Back presses, page views and events go to the tracking service on a composition-scoped
 * coroutine, and resource links leave through the nav controller.
 */
package ch.srf.meteo.feature.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.SrfWebView
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.navigation.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MapFragment : Fragment() {

    @Inject
    lateinit var webView: SrfWebView

    @Inject
    lateinit var environment: SrfEnvironment

    @Inject
    lateinit var trackingService: TrackingService

    /**
     * Assigned in onCreateView, so onViewCreated can rely on it; reading it before then throws
     * because it is lateinit.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        composeView.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle,
            // that is, the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WithSrfDimensions(density = LocalDensity.current) {
                    Theme {
                        Surface(modifier = Modifier.fillMaxSize()) {
                            val viewModel = viewModel<MapViewModel>()

                            val state by viewModel.state.collectAsState()

                            val scope = rememberCoroutineScope()

                            // A back press steps the web view back and records a Back event. The
                            // tracking call is launched so the handler returns at once.
                            BackHandler {
                                webView.handleGoBack()
                                scope.launch {
                                    trackingService.sendNavigationEvent(NavigationEvent.Back)
                                }
                            }

                            // The trailing lambda tells the view model the web view has loaded.
                            WebViewComposable(
                                webView, state.webViewConfiguration,
                                state.pageViewEvent,
                                onErrorEvent = viewModel::report,
                                ::openResource,
                                { scope.launch { trackingService.sendPageView(it) } },
                                { scope.launch { trackingService.sendEvent(it) } },
                            ) {
                                viewModel.webViewLoaded()
                            }

                            // Runs on every recomposition with the current state. A non-null
                            // result also calls webViewLoaded, so it can be reached from two
                            // places.
                            viewModel.poll(state)?.let {
                                viewModel.webViewLoaded()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openResource(resource: UrnResource, url: String?, variant: WebViewVariant, navigate: Boolean) {

        // Only the Light variant sets this flag; every other variant gives false.
        val jsonVariant = variant == WebViewVariant.Light

        val resourceNavigation = ResourceNavigation(resource.toString(), url, jsonVariant, navigate)

        findNavController().navigateTo(resourceNavigation)
    }
}
