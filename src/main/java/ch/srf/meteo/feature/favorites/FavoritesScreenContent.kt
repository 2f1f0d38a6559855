/*
 * Picks the favourites screen body from the UI state. Nothing is drawn while loading. A Content
 * state with no locations shows an add-favourite prompt; otherwise the Favorites list is shown.
 * Navigation uses the NavController from the composition local. The click and day handlers built
 * from it are remembered per controller, so recompositions reuse the same instances. The edit
 * status, list state and all other callbacks are owned by the caller and passed through unchanged.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.weather.AlarmRegionId
import app.weather.LocationId
import ch.srf.meteo.feature.common.favorites.AddFavoritePage
import ch.srf.meteo.navigation.FavoritesSearchRoute
import ch.srf.meteo.navigation.LocalNavController
import push.PushTagUpdate
import java.time.LocalDate

@Composable
fun FavoritesScreenContent(
    uiState: FavoritesUiState,
    listState: LazyListState,
    weatherLocations: List<FavoriteWeatherLocation>,
    editStatus: EditStatus,
    onFavoriteLongClick: () -> Unit,
    onEditLocationClick: (LocationId) -> Unit,
    onEditDismiss: () -> Unit,
    onDrag: (DragState) -> Unit,
    onToggleShowInHome: (LocationId, Boolean) -> Unit,
    onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    onPushSystemSettingsClick: () -> Unit,
    onTagUpdate: (PushTagUpdate) -> Unit,
    onPullToRefresh: () -> Unit,
    updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
) {
    // Requires a LocalNavController provider above this composable. The add-favourite actions and
    // both handlers navigate through it.
    val navController = LocalNavController.current
    // Only Content and LoadingState are handled; the loading case draws nothing.
    when (uiState) {
        is Content -> {
            // Emptiness is judged from the weatherLocations parameter, not the state's own list.
            // FavoritesTopBarContent checks Content.favoriteLocations instead, so both lists must
            // agree for the top bar and body to match.
            if (weatherLocations.isEmpty()) {
                // The prompt sits in a vertically scrollable, full-size column, so it can still be
                // reached when it is taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The prompt and the list's onAddFavoriteClick both open the same search
                    // route.
                    AddFavoritePage(
                        modifier = Modifier.padding(bottom = 32.dp),
                        onClick = { navController.navigate(FavoritesSearchRoute.INSTANCE) },
                    )
                }
            } else {
                // Both handlers use kind 0, so a favourite click opens its forecast and a day
                // click opens the forecast for that date. Keying remember on navController
                // rebuilds them only when the controller changes.
                Favorites(
                    lazyListState = listState,
                    weatherLocations = weatherLocations,
                    isLoading = true, // with EditStatus.Off it enables pull to refresh (Favorites)
                    isOnline = uiState.isOnline,
                    isRefreshing = uiState.isRefreshing,
                    addedFavoriteStatus = uiState.addedFavoriteStatus,
                    editStatus = editStatus,
                    onFavoriteClick = remember(navController) { FavoriteActionHandler(navController, 0) },
                    onFavoriteLongClick = onFavoriteLongClick,
                    onDayClick = remember(navController) { FavoriteDateHandler(navController, 0) },
                    onEditLocationClick = onEditLocationClick,
                    onEditDismiss = onEditDismiss,
                    onDrag = onDrag,
                    onToggleShowInHome = onToggleShowInHome,
                    onAddFavoriteClick = { navController.navigate(FavoritesSearchRoute.INSTANCE) },
                    onRemoveFavoriteClick = onRemoveFavoriteClick,
                    onFavoriteAddedDialogDismiss = onFavoriteAddedDialogDismiss,
                    onPushSystemSettingsClick = onPushSystemSettingsClick,
                    onTagUpdate = onTagUpdate,
                    onPullToRefresh = onPullToRefresh,
                    updateLocationRanks = updateLocationRanks,
                )
            }
        }

        is LoadingState -> {
            // No-op
        }
    }
}
