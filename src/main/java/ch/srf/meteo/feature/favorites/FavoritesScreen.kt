/*
 * Builds the favorites screen: FavoritesScreen collects the view model's UI state and a filtered
 * favorites flow, wires tracking and saved-state handling, and passes the results into the
 * scaffold, while Favorites draws the edit sheet, the added-favorite sheet and the refreshable
 * list from those values. Edit mode lives in one saveable EditStatus state owned by
 * FavoritesScreen; long clicks, drags, dismissals and the back handler write to it, and Favorites
 * only reads it. Data moves down as values, and events come back up through listener objects
 * remembered per view model, scope or context.
 */
package ch.srf.meteo.feature.favorites

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.handlePushPermission
import app.util3.AddedFavoriteBottomSheet
import app.weather.AlarmRegionId
import app.weather.LocationId
import app.windowsize.LocalWindowSizeClass
import app.windowsize.favoriteColumnCount
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.HandleSavedStateWithFavoriteAdded
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import ch.srf.meteo.feature.common.refresh.RefreshableContent
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.navigation.BottomNavigationListReselection
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId
import favoritesettings.favoriteSettingsBottomSheet
import kotlinx.coroutines.flow.Flow
import ordering.FavoriteOrder
import push.PushTagUpdate
import java.time.LocalDate

@Composable
fun FavoritesScreen(
    mainViewModel: MainViewModel,
    savedStateHandle: SavedStateHandle,
    pushPermissionState: PushPermissionsState,
    viewModel: FavoritesViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Remembered per view model so the saved-state handler below gets the same listener on every
    // recomposition; the raw id from saved state is wrapped in a LocationId before it is handed
    // on.
    val savedFavoriteLocationListener =
        remember(viewModel) { AddedFavoriteLocationListener(viewModel) }
    savedStateHandle.HandleSavedStateWithFavoriteAdded { savedFavoriteLocationListener(LocationId(it)) }

    // Analytics
    val level: MeteoNavLevel1? =
        navController.currentDestination?.navLevel()
    // The screen and click listeners are built the same way and differ only in the constant
    // passed; keying on scope and tracking service rebuilds both only when one of those changes.
    val trackScreenLambda =
        remember(scope, trackingService) {
            TrackingEventListener(scope, trackingService, 0)
        }
    val trackClickLambda =
        remember(scope, trackingService) {
            TrackingEventListener(scope, trackingService, 1)
        }
    CollectTracking(MeteoContentId.FAVORITES, level, trackScreenLambda, trackClickLambda)

    // UI data
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    // The State object is kept alongside the delegated value because the top bar receives the
    // State itself, while the content gets the current value.
    val uiState by uiStateState

    val favoritesListState = rememberLazyListState()
    BottomNavigationListReselection(
        mainViewModel = mainViewModel,
        listState = favoritesListState,
    )

    val columnCount = LocalWindowSizeClass.current.favoriteColumnCount
    // The filtered flow is rebuilt only when clockId or the column count changes, so a window-size
    // change that alters the column count starts a new collection; until the flow emits, the list
    // is empty.
    val clockId = viewModel.appContainer.location.favorites
    @Suppress("UNCHECKED_CAST")
    val favoriteLocations =
        remember(clockId, columnCount) { FilteredFavoritesFlow(clockId, viewModel.appContainer, columnCount) as Flow<List<FavoriteWeatherLocation>> }
            .collectAsState(emptyList())

    // Edit status, reset on back press and when the screen leaves the composition
    val favoritesMarker = rememberSaveable { mutableStateOf<EditStatus>(EditStatus.Off) }

    // The back handler and disposal effect exist only while editing, so a back press first leaves
    // edit mode instead of navigating away.
    if (favoritesMarker.value != EditStatus.Off) {
        BackHandler { favoritesMarker.value = EditStatus.Off }
        // Also disposed when editing ends, which sets Off again and changes nothing.
        DisposableEffect(Unit) { StateDisposer(favoritesMarker) }
    }

    MeteoScaffold(
        topBarContent = {
            FavoritesTopBar {
                FavoritesTopBarContent(
                    favoritesMarker,
                    uiStateState,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues)) {
            // Edit-mode transitions happen here: a long click or a dismissed edit sheet sets
            // OnClicked, a drag start sets OnDragged, and its stop returns to OnClicked. Listeners
            // wrapping the view model or context are remembered so their instances stay stable
            // across recompositions.
            FavoritesScreenContent(
                uiState = uiState,
                listState = favoritesListState,
                weatherLocations = favoriteLocations.value,
                editStatus = favoritesMarker.value,
                onFavoriteLongClick = { favoritesMarker.value = EditStatus.OnClicked },
                onEditLocationClick = remember(favoritesMarker) { FavoriteTagSelectionListener(favoritesMarker) },
                onEditDismiss = { favoritesMarker.value = EditStatus.OnClicked },
                onDrag = { favoritesMarker.value = if (it == DragState.Started) EditStatus.OnDragged else EditStatus.OnClicked },
                onToggleShowInHome = remember(viewModel) { ShowInHomeToggle(viewModel) },
                onRemoveFavoriteClick = remember(viewModel) { RemoveFavoriteClick(viewModel) },
                onFavoriteAddedDialogDismiss = remember(viewModel) { DismissAlertAction(viewModel) },
                onPushSystemSettingsClick = { handlePushPermission(context, pushPermissionState) },
                onTagUpdate = remember(viewModel, context, pushPermissionState) { FavoritesTagUpdateHandler(viewModel, context, pushPermissionState) },
                onPullToRefresh = remember(viewModel) { PullToRefreshAction(viewModel) },
                updateLocationRanks = remember(viewModel) { UpdateRanksAction(viewModel) },
            )
        }
    }
}

/**
 * Draws, in order, the settings sheet for the location being edited, the sheet announcing a newly
 * added favorite, and the refreshable favorites list; all three read only the parameters and
 * report changes through the callbacks.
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
    onFavoriteClick: (FavoriteWeatherLocation) -> Unit,
    onFavoriteLongClick: () -> Unit,
    onDayClick: (FavoriteWeatherLocation, LocalDate) -> Unit,
    onEditLocationClick: (LocationId) -> Unit,
    onEditDismiss: () -> Unit,
    onDrag: (DragState) -> Unit,
    onToggleShowInHome: (LocationId, Boolean) -> Unit,
    onAddFavoriteClick: () -> Unit,
    onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    onPushSystemSettingsClick: () -> Unit,
    onTagUpdate: (PushTagUpdate) -> Unit,
    onPullToRefresh: () -> Unit,
    updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the Location edit status carries an id. The lookup is cached until the list or status
    // changes, and first() throws NoSuchElementException if no favorite in the list has that id.
    if (editStatus is EditStatus.Location) {
        // find location, clicked for editing
        val location = remember(weatherLocations, editStatus) {
            val locationId = editStatus.locationId
            weatherLocations.first(
                predicate = { it.id == locationId }
            )
        }
        // The sheet gets the location's name, id and show-in-home flag; its content reuses
        // isOnline for modifierBottomSheetIsOpen and routes the push-settings request through
        // showColorDialog.
        favoriteSettingsBottomSheet(
            weatherLocationName = location.name.value,
            locationId = location.id,
            showInHome = location.showInHome,
            sheetDismissed = onEditDismiss,
            toggleShowInHome = onToggleShowInHome,
            content = {
                Column {
                    FavoriteSettingsSheetContent(
                        location = location,
                        onChangePush = onTagUpdate,
                        modifierBottomSheetIsOpen = isOnline,
                        showColorDialog = onPushSystemSettingsClick
                    )
                }
            }
        )
    }
    // The smart cast to AlertableUnhandled gives access to the added location's name, and
    // enablePushAction builds the sheet's push action from the tag-update callback and this
    // status.
    if ((addedFavoriteStatus is AlertableUnhandled)) {
        val locationName = addedFavoriteStatus.locationName
        AddedFavoriteBottomSheet(
            locationName.value,
            enablePushAction(onTagUpdate, addedFavoriteStatus),
            onFavoriteAddedDialogDismiss
        )
    }
    // Holds a sorted copy in mutable state, so FavoritesContent2 receives a state rather than a
    // list; a new weatherLocations instance replaces it with a fresh sort, discarding anything
    // written to the old state.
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
    ) {
        // FavoritesContent2 returns a function that is invoked at once with the receiver of the
        // refresh content block, so the list is drawn inside RefreshableContent.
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
        )(this)
    }
}
