/*
 * Shows the favorites list as a Compose screen inside a fragment and turns its callbacks into
 * tracking calls, view-model actions and navigation. onCreateView creates the ComposeView and
 * onViewCreated fills it, so that order must hold. Screen actions go straight to
 * FavoritesViewModel, and tracking is sent from coroutines. Taps on a favorite open the tabbed
 * forecast, and the add action opens the add-favorites graph.
 */
package ch.srf.meteo.feature.favorites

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
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.feature.localforecast.ForecastHour
import ch.srf.meteo.feature.localforecast.toLocalDateTimeOrNull
import ch.srf.meteo.navigation.safeNavigate
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    @Inject lateinit var trackingService: TrackingService
    @Inject lateinit var pushPermission: PushPermission


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the UI is torn
            // down with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel: FavoritesViewModel = hiltViewModel()
                FavoritesScreen(
                    sendPageView = { pageView ->
                        lifecycleScope.launch {
                            trackingService.sendPageView(pageView)
                        }
                    },
                    sendEvent = { event ->
                        lifecycleScope.launch {
                            trackingService.sendEvent(event)
                        }
                    },
                    onNavigateToHourlyForecast = { location, instant ->
                        navigateToHourlyForecast(location, instant?.toLocalDate())
                    },
                    navigateToAddFavorites = ::navigateToAddFavoriteAction,
                    pullToRefresh = viewModel::onPullToRefresh,
                    getLastUpdatedDate = viewModel.favoritesLastUpdate,
                    viewState = viewModel.favoritesListState,
                    onDateChange = viewModel::refreshMidnightDate,
                    updateRanks = viewModel::updateRanks,
                    removeFavoriteClick = viewModel::onRemoveFavoriteClick,
                    toggleOnHome = viewModel::onToggleShowInHome
                )
                // A second view model drives the push-permission dialog, drawn in the same
                // composition after the list screen.
                val pushPermissionViewModel = hiltViewModel<PushPermissionViewModel>()
                PermissionDialogScreen(pushPermissionViewModel)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    private fun navigateToHourlyForecast(location: LocationId, date: LocalDate?) {
        val navController = findNavController()
        // initialHour stays null when the date is null or toLocalDateTimeOrNull returns null.
        // Otherwise it is the first forecast hour of that date, formatted with
        // ForecastHour.formatter.
        val initialHour = date?.let {
            ForecastHour.firstHourOf(it).toLocalDateTimeOrNull()?.format(ForecastHour.formatter)
        }
        val action = FavoritesFragmentDirections.toTabbedForecastFragmentGraph(
            locationId = location.id,
            initialHour = initialHour
        )
        // Only navigate when the action is reachable from the current destination
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    private fun navigateToAddFavoriteAction() {
        findNavController().safeNavigate(FavoritesFragmentDirections.toAddFavoritesGraph())
    }
}
