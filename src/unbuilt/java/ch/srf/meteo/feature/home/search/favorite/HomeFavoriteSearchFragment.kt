/*
 * Shows a Compose search screen inside a fragment and wires its callbacks to a SearchViewModel, a
 * TrackingService and navigation. onCreateView creates the ComposeView, and onViewCreated fills it
 * with content, so that order must hold. Tracking calls run as coroutines on the fragment's
 * lifecycleScope, which cancels them when the fragment is destroyed.
 */
package ch.srf.meteo.feature.home.search.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.navigation.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFavoriteSearchFragment : Fragment() {
    /**
     * Hilt injects this field before onCreateView runs, so the callbacks set up in onViewCreated
     * can use it.
     */
    @Inject
    lateinit var trackingService: TrackingService

    /**
     * Set in onCreateView. Reading it before that throws UninitializedPropertyAccessException.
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
        // Ties disposal of the composition to the view tree's lifecycle owner, so the composition
        // goes away with the fragment's view rather than with the fragment instance.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val viewModel: SearchViewModel = hiltViewModel()
            // Both star callbacks go to the same onStarClick. onBack only sends a tracking event
            // and does no navigation itself.
            HomeFavoriteSearchScreen(
                viewModel = viewModel,
                onPageView = { pageView ->
                    lifecycleScope.launch { trackingService.sendPageView(pageView) }
                },
                onTrackingEvent = { event ->
                    lifecycleScope.launch { trackingService.sendEvent(event) }
                },
                onSearchQueryChanged = viewModel::onSearchQueryChanged,
                onSearchQueryCleared = viewModel::clearSearchQuery,
                onStarClickPrimary = viewModel::onStarClick,
                onStarClickSecondary = viewModel::onStarClick,
                onLocationClicked = ::handleClickedLocation,
                onBack = {
                    lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                }
            )
        }
    }

    /**
     * Locations with any other favorite status are ignored here.
     */
    private fun handleClickedLocation(clickedLocation: ClickedLocation) {
        // Only a location that has just been added to the favorites is opened
        if (clickedLocation.status == ClickedLocationFavoriteStatus.NewlyFavored) {
            findNavController().navigateTo(LocationDestination(clickedLocation.type, null))
        }
    }
}
