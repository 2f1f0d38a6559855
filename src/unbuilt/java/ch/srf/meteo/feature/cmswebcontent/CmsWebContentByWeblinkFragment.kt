/*
 * Shows CMS web content for a weblink in a Compose screen and connects the screen's callbacks to
 * navigation, the view model and tracking. onCreateView creates the ComposeView and stores it in
 * composeView, and onViewCreated then sets that same view's content, so it must run after
 * onCreateView. The screen gets its state from a Hilt-provided CmsWebContentByWeblinkViewModel.
 * Each callback does one of three things: it forwards to the view model, launches a tracking call,
 * or opens further content through openCmsContent.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.os.Bundle
import android.support.v4.media.session.a_2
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
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.WebViewController
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.navigation.navigateSafely
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CmsWebContentByWeblinkFragment : Fragment() {

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var webViewController: WebViewController

    @Inject
    lateinit var environment: SrfEnvironment

    lateinit var composeView: ComposeView

    /**
     * Maps resolved content to a CmsWebContentAction and navigates with navigateSafely. The URN is
     * passed in its string form. titlebarStyle is true only for WebViewVariant.Light, and every
     * other variant gives false.
     */
    fun openCmsContent(
        url: UrnResource,
        channelId: String?,
        titlebarColor: WebViewVariant,
        backButtonEnabled: Boolean
    ) {
        val action = CmsWebContentAction(
            cmsUrn = url.toString(),
            channelId = channelId,
            titlebarStyle = titlebarColor == WebViewVariant.Light,
            backButtonEnabled = backButtonEnabled,
        )
        navigateSafely(a_2.y(this), action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Define the ComposeView
        composeView = ComposeView(context = requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set content
        composeView.run {
            setViewCompositionStrategy(k0_2.b)
            setContent {
                val viewModel: CmsWebContentByWeblinkViewModel = hiltViewModel()
                // The value is collected only while the lifecycle is at least STARTED. Until the
                // view model's flow emits, this is its stateIn initial value, which has a null urn
                // and null appInfo.
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                CmsWebContentByWeblinkScreen(
                    state = state,
                    webViewController = webViewController,
                    environment = environment,
                    onJsBridgeError = viewModel::onJsBridgeError,
                    onOpenCmsContent = { url, channelId, variant, backButtonEnabled ->
                        openCmsContent(
                            url = url,
                            channelId = channelId,
                            titlebarColor = variant,
                            backButtonEnabled = backButtonEnabled,
                        )
                    },
                    onPageView = { web ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Each tracking call is launched in the view lifecycle's scope, so a
                            // pending call is cancelled when the fragment's view is destroyed.
                            trackingService.sendPageView(web)
                        }
                    },
                    onTrackingEvent = { event ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            trackingService.sendEvent(event)
                        }
                    },
                    onBack = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // This callback only records the back navigation as a tracking event.
                            // It does not navigate or pop anything itself.
                            trackingService.sendNavigationEvent(NavigationEvent.Back)
                        }
                    },
                )
            }
        }
    }

}
