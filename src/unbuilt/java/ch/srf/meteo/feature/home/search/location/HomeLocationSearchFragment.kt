/*
 * Hosts the shared search screen in a fragment, passing the search view model's handlers and
 * tracking calls into it, and turns a picked location into a navigation action. onCreateView
 * creates an empty ComposeView, and onViewCreated fills it, so the field is set before any content
 * is attached. Tracking calls run in a scope tied to the composition.
 */
package ch.srf.meteo.feature.home.search.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.hideKeyboard
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.navigation.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class HomeLocationSearchFragment : Fragment() {

    private lateinit var composeView: ComposeView

    @Inject
    lateinit var trackingService: TrackingService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disposes the composition when the view's lifecycle ends, so it does not outlive the
        // fragment's view while the fragment sits on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {

            MeteoTheme { navigationLayout ->
                NavigationContainer(navigationLayout) {
                    // Coroutines launched here are cancelled once the composition leaves, so a
                    // pending tracking call can be dropped on exit.
                    val scope = rememberCoroutineScope()
                    val viewModel = hiltViewModel<SearchViewModel>()
                    SearchScreen(
                        viewModel = viewModel,
                        sendPageView = { scope.launch { trackingService.sendPageView(it) } },
                        sendEvent = { scope.launch { trackingService.sendEvent(it) } },
                        onQueryChange = viewModel::onQueryChange,
                        clearQuery = viewModel::onQueryClear,
                        onSearchItemClick = viewModel::onSearchItemClick,
                        onStarClick = viewModel::onStarClick,
                        onLocationClick = ::onLocationClick,
                        onBackClick = { scope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) } },
                    )
                }
            }
        }
    }

    private fun onLocationClick(clickedLocation: ClickedLocation) {
        // When the fragment is detached, activity is null and the keyboard step is skipped.
        activity?.hideKeyboard()
        // Only NewlyFavored takes the add-favorite route; every other status, including null-free
        // defaults and already-favored locations, opens the location route with the same id.
        val action = when (clickedLocation.favoriteStatus) {
            ClickedLocationFavoriteStatus.NewlyFavored -> HomeLocationSearchFragmentDirections.addFavorite(clickedLocation.locationId)
            else -> HomeLocationSearchFragmentDirections.routeLocation(clickedLocation.locationId)
        }
        findNavController().navigateTo(action)
    }
}
