package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.util3.AppUtils
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import com.facebook.appevents.ml.RefreshableContent
import app.weather.AlarmRegionId
import app.weather.LocationId
import ordering.FavoriteOrder
import app.location.MeteoUiUtils

/**
 * Shows the settings sheet for the edited location, then the added-favorite sheet if one is
 * pending, then the refreshable list.
 */
@Composable
fun Favorites(
    lazyListState: LazyListState,
    weatherLocations: List<FavoriteWeatherLocation>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    addedFavoriteStatus: FavoritesMarker,
    editStatus: EditStatus,
    isOnline: Boolean,
    onFavoriteClick: (LocationId) -> Unit,
    onFavoriteLongClick: () -> Unit,
    onDayClick: (LocationId, AlarmRegionId) -> Unit,
    onEditLocationClick: (LocationId) -> Unit,
    onEditDismiss: () -> Unit,
    onDrag: (DragState) -> Unit,
    onToggleShowInHome: (LocationId, Boolean) -> Unit,
    onAddFavoriteClick: () -> Unit,
    onRemoveFavoriteClick: (LocationId, String) -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    onPushSystemSettingsClick: () -> Unit,
    onTagUpdate: (FavoritesMarker) -> Unit,
    onPullToRefresh: () -> Unit,
    updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    modifier: Modifier = Modifier
) {
    if (editStatus is EditStatus.Location2) {
        // find location, clicked for editing
        val location = remember(weatherLocations, editStatus) {
            val it = editStatus.locationId
            weatherLocations.first(
                predicate = { it2 -> (it2.id == it) }
            )
        }
        MeteoUiUtils.favoriteSettingsBottomSheet(
            weatherLocationName = location.name,
            locationId = location.id,
            showInHome = location.showInHome,
            sheetDismissed = onEditDismiss,
            toggleShowInHome = onToggleShowInHome,
            content = {
                FavoriteSettingsSheetContent(
                    weatherLocation = location,
                    onTagUpdate = onTagUpdate,
                    isOnline = isOnline,
                    onPushSystemSettingsClick = onPushSystemSettingsClick
                )
            }
        )
    }
    // The sheet stays while the marker is AlertableUnhandled. Confirming passes that same marker
    // to onTagUpdate.
    if ((addedFavoriteStatus is AlertableUnhandled)) {
        val locationName = addedFavoriteStatus.locationName
        AppUtils.showAddedFavoriteSheet(
            locationName,
            { onTagUpdate(addedFavoriteStatus) },
            sheetDismissed = onFavoriteAddedDialogDismiss
        )
    }
    // Keyed on weatherLocations, so a local drag order survives recomposition but is reset to the
    // sorted order whenever a new list arrives.
    val locationsState = remember(weatherLocations) {
        mutableStateOf(
            value = weatherLocations.sortedWith(FavoriteOrder.comparator(null))
        )
    }
    // pull to refresh is only enabled while no location is being edited
    RefreshableContent(
        isRefreshing,
        onPullToRefresh,
        Modifier,
        ((editStatus is EditStatus.Off) && isLoading),
        FavoritesContent2(
            lazyListState = lazyListState,
            locationsState = locationsState,
            editStatus = editStatus,
            updateLocationRanks = updateLocationRanks,
            onEditLocationClick = onEditLocationClick,
            onFavoriteClick = onFavoriteClick,
            onDrag = onDrag,
            onFavoriteLongClick = onFavoriteLongClick,
            onDayClick = onDayClick,
            onRemoveFavoriteClick = onRemoveFavoriteClick,
            onAddFavoriteClick = onAddFavoriteClick
        )
    )
}
