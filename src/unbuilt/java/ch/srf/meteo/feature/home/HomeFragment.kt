/*
 * Hosts the home screen as Compose content inside a fragment, with Hilt injecting the tracking
 * service and config. onCreateView must assign the lateinit composeView before onViewCreated reads
 * it to install the content. The screen's callbacks either go to HomeViewModel methods or launch
 * tracking calls in the fragment's lifecycleScope. Headline clicks pick a destination by headline
 * type, either the content detail for a URN or the headlines destination.
 */
package ch.srf.meteo.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.R
import ch.srf.meteo.data.headline.ArticleHeadline
import ch.srf.meteo.data.headline.Headline
import ch.srf.meteo.data.headline.OtherHeadline
import ch.srf.meteo.data.headline.VideoHeadline
import ch.srf.meteo.data.source.config.ConfigRepository
import ch.srf.meteo.navigation.navigateTo
import ch.srf.meteo.tracking.MeteoContentId
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment used to display the home screen.
 */
@AndroidEntryPoint
class HomeFragment : Fragment() {

    /** Arguments used by this fragment. */
    private val args by navArgs<HomeFragmentArgs>()

    /** Tracking service used by this fragment. */
    @Inject
    lateinit var trackingService: TrackingService

    /** Config used by this fragment. */
    @Inject
    lateinit var config: ConfigRepository

    /**
     * The Compose view used by this fragment.
     */
    lateinit var composeView: ComposeView

    /**
     * Navigates to the content identified by the given URN.
     */
    fun navigateToUrn(urn: UrnResource, section: String?) {
        // A null section is passed on as an empty string with the two flags flipped: null gives
        // ("…", "", false, true), while "x" gives ("…", "x", true, false).
        val hasSection = section != null
        navigateTo(
            findNavController(),
            ContentDetailDirections(urn.toString(), section ?: "", hasSection, !hasSection)
        )
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Create the ComposeView used by this fragment
        composeView = ComposeView(requireContext())
        // The view is kept in composeView so that onViewCreated can attach content to the same
        // instance.
        return composeView
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.apply {
            // Disposing with the view tree lifecycle ties the composition to the fragment's view,
            // so it is torn down in onDestroyView and built again when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel() resolves the instance from the composition's ViewModelStoreOwner, so
                // recomposition reuses the same HomeViewModel.
                val viewModel: HomeViewModel = viewModel()
                val showWarnings = args.showWarnings
                // Keyed on showWarnings, the effect runs on first composition and then only if the
                // key changes; args are fixed per fragment, so it runs once per composition.
                LaunchedEffect(showWarnings) {
                    // Update the favorites when warnings are shown, the current location otherwise
                    if (!showWarnings) {
                        viewModel.updateLocation()
                    } else {
                        viewModel.updateFavorites()
                    }
                }
                // Tracking lambdas launch in lifecycleScope, which belongs to the fragment, not
                // its view, so sends in flight are cancelled only when the fragment is destroyed.
                HomeScreen(
                    viewModel = viewModel,
                    sendPageView = { pageView: PageView.Native ->
                        lifecycleScope.launch { trackingService.sendPageView(pageView) }
                    },
                    sendTrackingEvent = { trackingEvent: TrackingEvent ->
                        lifecycleScope.launch { trackingService.sendEvent(trackingEvent) }
                    },
                    onOnboardingDismiss = viewModel::onOnboardingDismiss,
                    onDisableLocationPushOnboarding = viewModel::disableLocationPushOnboarding,
                    onPullToRefresh = viewModel::onPullToRefresh,
                    onRefreshHeadlines = viewModel::refreshHeadlines,
                    onNewsHeadlineClick = this@HomeFragment::onHeadlineClick,
                    onArbitraryPageReached = { page: Int ->
                        lifecycleScope.launch {
                            // The reached page number is forwarded unchanged, tagged with the HOME
                            // content id.
                            trackingService.sendEvent(
                                TrackingEvent.ArbitraryPageReached(MeteoContentId.HOME, page)
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Handles a click on a news headline.
     */
    private fun onHeadlineClick(headline: Headline) {
        // Article and video headlines both open content detail without a section, so hasSection is
        // false for them.
        when (headline) {
            is ArticleHeadline -> navigateToUrn(headline.item.urn, null)
            is VideoHeadline -> navigateToUrn(headline.item.urn, null)
            is OtherHeadline -> {
                val navController = findNavController()
                val arguments = Bundle()
                // Only navigate when the current destination offers this action
                if (navController.currentDestination?.getAction(R.id.action_home_to_headlines) != null) {
                    // NavController.navigate throws when the current destination does not know the
                    // action id, which the check above avoids, for example once the destination
                    // has already changed.
                    navController.navigate(R.id.action_home_to_headlines, arguments, null)
                }
            }
        }
    }
}
