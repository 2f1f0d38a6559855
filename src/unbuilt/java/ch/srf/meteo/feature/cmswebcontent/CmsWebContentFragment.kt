/*
 * Hosts a Compose screen for CMS web content inside a fragment, driven by state held in the view
 * model. onCreateView makes a bare ComposeView, and onViewCreated wires it up. A fragment-result
 * listener forwards gallery closes to the view model. The composition reads the view model's state
 * and sends back-navigation, web tracking and page-view requests to the injected tracking service
 * on the fragment's lifecycle scope. openCmsWebContent navigates to a CmsWebContentDestination
 * built from its arguments.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.WebViewProvider
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.navigation.NavigationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CmsWebContentFragment() : Fragment() {

    @Inject
    lateinit var trackingService: TrackingService
    @Inject
    lateinit var webViewProvider: WebViewProvider
    @Inject
    lateinit var environment: SrfEnvironment

    /**
     * Assigned in onCreateView, which runs before onViewCreated uses it; any earlier access throws
     * because the property is lateinit.
     */
    private lateinit var composeView: ComposeView

    private val viewModel: CmsWebContentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notified by the parent fragment manager when an opened gallery is closed
        parentFragmentManager.setFragmentResultListener("galleryCloseResult", this) { _, _ ->
            viewModel.onGalleryClosed()
        }

        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view lifecycle rather than window detachment.
        composeView.setViewCompositionStrategy(
            strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            val state = viewModel.cmsContentState

            // The back handler is only registered while showBackButton is true; otherwise system
            // back falls through to normal fragment handling.
            if (state.showBackButton) {
                BackHandler(onBack = state.onClickBackButton)
            }

            CmsWebContentScreen(
                uiState = viewModel.cmsContentState,
                onJsBridgeError = viewModel::onJsBridgeError,
                goBackAction = {
                    lifecycleScope.launch {
                        trackingService.sendNavigationEvent(NavigationEvent.Back)
                    }
                },
                webViewProvider = webViewProvider,
                onWebTrackingRequests = { trackingEvent ->
                    lifecycleScope.launch {
                        trackingService.sendEvent(trackingEvent)
                    }
                },
                onWebPageViewRequest = { page ->
                    lifecycleScope.launch {
                        trackingService.sendPageView(page)
                    }
                },
                environment = environment
            )
        }
    }

    fun openCmsWebContent(
        cmsUrn: UrnResource,
        title: String?,
        webViewVariant: WebViewVariant,
        showCloseButton: Boolean
    ) {
        // The URN is passed as its string form, and darkTheme is true for every variant except
        // WebViewVariant.Light.
        NavigationHelper.navigate(
            navController = findNavController(),
            destination = CmsWebContentDestination(
                cmsUrn = cmsUrn.toString(),
                title = title,
                darkTheme = webViewVariant != WebViewVariant.Light,
                showCloseButton = showCloseButton
            )
        )
    }
}
