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
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.toLocalDateTime
import ch.srf.meteo.navigation.LocalForecast
import ch.srf.meteo.navigation.LocalNavController
import java.time.LocalDate

@Composable
fun FavoritesScreenContent(
    uiState: FavoritesUiState,
    listState: LazyListState?,
    weatherLocations: List<FavoriteWeatherLocation>,
    editStatus: EditStatus,
    editMode: Boolean,
    onFavoriteLongClick: () -> Unit,
    onEditLocationClick: (FavoriteWeatherLocation) -> Unit,
    onEditDismiss: () -> Unit,
    onDrag: (Boolean) -> Unit,
    onToggleShowInHome: (FavoriteWeatherLocation, Boolean) -> Unit,
    onRemoveFavoriteClick: (String, Boolean) -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    onPushSystemSettingsClick: () -> Unit,
    onTagUpdate: (String) -> Unit,
    onPullToRefresh: () -> Unit,
    updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
) {
    // The controller comes from the composition local, so every handler below navigates on the
    // same back stack.
    val navController = LocalNavController.current
    when (uiState) {
        is FavoritesContent -> {
            // With no favorites, only the add-favorite page is shown. The favorites list and its
            // edit callbacks are not composed.
            if (weatherLocations.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    addFavoritePage(
                        modifier = Modifier.padding(bottom = 32.dp),
                        onClick = {
                            navigateToAddFavorite(
                                navController.currentBackStackEntry,
                                true
                            )
                        },
                    )
                }
            } else {
                // The handlers are remembered with navController as the key. The same instances
                // survive recomposition and are rebuilt only when the controller changes.
                favoritesScreen(
                    listState = listState,
                    weatherLocations = weatherLocations,
                    isOnline = uiState.isOnline,
                    isRefreshing = uiState.isRefreshing,
                    favoritesMarker = uiState.favoritesMarker,
                    editStatus = editStatus,
                    editMode = editMode,
                    onFavoriteClick = remember(navController) { FavoriteActionHandler(navController, 0) },
                    onFavoriteLongClick = onFavoriteLongClick,
                    onDateClick = remember(navController) { FavoriteDateHandler(navController, 0) },
                    onEditLocationClick = onEditLocationClick,
                    onEditDismiss = onEditDismiss,
                    onDrag = onDrag,
                    onToggleShowInHome = onToggleShowInHome,
                    onNavigateToWeatherPrefs = { navController.navigateToWeatherPrefs() },
                    onRemoveFavoriteClick = onRemoveFavoriteClick,
                    onFavoriteAddedDialogDismiss = onFavoriteAddedDialogDismiss,
                    onPushSystemSettingsClick = onPushSystemSettingsClick,
                    onTagUpdate = onTagUpdate,
                    onPullToRefresh = onPullToRefresh,
                    updateLocationRanks = updateLocationRanks,
                    weatherPrefOnlyViewModel = null,
                )
            }
        }

        is LoadingState -> {
            // No-op
        }
    }
}
