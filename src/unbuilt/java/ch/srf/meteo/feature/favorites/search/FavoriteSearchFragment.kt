/*
 * Hosts the favorite-location search screen, written in Compose, inside a fragment. onCreateView
 * creates a bare ComposeView, and onViewCreated fills it with FavoriteSearchScreen. The screen
 * reads its query and suggestions from SearchViewModel and sends edits back to it. Tracking
 * callbacks are launched on the fragment's lifecycleScope, and location clicks come back to
 * onLocationClick, which may navigate.
 */
package ch.srf.meteo.feature.favorites.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.navigation.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class FavoriteSearchFragment : Fragment() {

    @Inject
    lateinit var trackingService: TrackingService

    /**
     * Assigned in onCreateView, so it is ready before onViewCreated reads it.
     */
    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        composeView = ComposeView(requireContext())

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the UI follows
        // the fragment's view rather than the whole fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            val searchViewModel: SearchViewModel = hiltViewModel()
            with(searchViewModel) {
                // The with block lets the ViewModel's state and methods be passed as plain names
                // and references. Both onStarClick and onFavoriteToggle go to the same ViewModel
                // method. Each tracking call runs in a coroutine on lifecycleScope, so it is
                // cancelled when the fragment is destroyed.
                FavoriteSearchScreen(
                    searchQuery = searchQuery,
                    autocompleteItems = autocompleteItems,
                    onSearchQueryChange = ::updateSearchQuery,
                    onStarClick = ::onStarClick,
                    onFavoriteToggle = ::onStarClick,
                    onClearSearch = ::clearSearch,
                    onLocationClick = this@FavoriteSearchFragment::onLocationClick,
                    trackPageView = { lifecycleScope.launch { trackingService.sendPageView(it) } },
                    trackNavigation = {
                        lifecycleScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                    },
                    trackEvent = { lifecycleScope.launch { trackingService.sendEvent(it) } },
                    screenTitle = stringResource(id = R.string.edit_favorite_locations),
                )
            }
        }
    }

    // Only a location that was just added to the favorites opens its weather detail.
    private fun onLocationClick(clickedLocation: ClickedLocation) {
        // Any other favorite status does nothing, so the user stays on the search screen.
        if (clickedLocation.favoriteStatus == ClickedLocationFavoriteStatus.NewlyFavored)
            findNavController().navigateSafe(LocalWeatherDetailDirections(clickedLocation.location))
    }
}
