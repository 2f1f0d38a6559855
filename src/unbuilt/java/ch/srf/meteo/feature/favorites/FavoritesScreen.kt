package ch.srf.meteo.feature.favorites

import android.content.Context
import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.HandleSavedStateWithFavoriteAdded
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.scaffold.meteoScaffold
import ch.srf.meteo.navigation.BottomNavigationListReselection
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.srf.meteo.navigation.destinationToHierarchy
import ch.srf.meteo.tracking.MeteoContentId
import ch.srf.meteo.tracking.rememberTracking
import org.koin.androidx.compose.koinViewModel
import windowsize.configurationLocal
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import app.util3.AppUtils
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import com.facebook.appevents.ml.RefreshableContent
import app.weather.AlarmRegionId
import app.weather.LocationId
import ordering.FavoriteOrder
import app.location.MeteoUiUtils

@Composable
fun FavoritesScreen(
    mainViewModel: MainViewModel,
    savedStateHandle: SavedStateHandle,
    pushPermissionState: PushPermissionsState,
    viewModel: FavoritesViewModel = koinViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on viewModel, so the listener is rebuilt only when a different view model is supplied.
    val savedFavoriteLocationListener =
        remember(viewModel) { AddedFavoriteLocationListener(viewModel) }
    HandleSavedStateWithFavoriteAdded(savedStateHandle, savedFavoriteLocationListener)

    // Analytics
    val level: MeteoNavLevel1? =
        navController.currentDestination?.destinationToHierarchy()
    // Remembered on scope and trackingService, so rememberTracking gets the same lambdas across
    // recompositions.
    val trackScreenLambda =
        remember(scope, trackingService) {
            trackFavoritesScreenLambda(
                scope,
                trackingService,
            )
        }
    val trackClickLambda =
        remember(scope, trackingService) {
            trackFavoritesClickLambda(scope, trackingService)
        }
    rememberTracking(MeteoContentId.FAVORITES, level, trackScreenLambda, trackClickLambda)

    // UI data
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val favoritesListState = rememberLazyListState()
    // Gets the same list state that FavoritesScreenContent renders, so reselection acts on the
    // visible list.
    BottomNavigationListReselection(
        mainViewModel = mainViewModel,
        listState = favoritesListState,
    )

    val columnCount = configurationLocal.current.favoriteColumnCount
    val clockId = viewModel.appContainer.locationRepository.favoriteLocations
    // Shows an empty list until the flow first emits.
    val favoriteLocations =
        filteredFavoritesFlow(clockId, viewModel.appContainer, columnCount)
            .collectAsState(emptyList())

    // Edit status, reset on back press and when the screen leaves the composition
    val favoritesMarker = rememberSaveable { mutableStateOf<EditStatus>(EditStatus.None) }

    // Registered only while editing, so otherwise a back press falls through to normal navigation.
    if (favoritesMarker.value.isEditing()) {
        BackHandler { favoritesMarker.value = EditStatus.None }
        // Also disposed when editing ends, which sets None again and changes nothing.
        DisposableEffect(Unit) { onDispose { favoritesMarker.value = EditStatus.None } }
    }

    meteoScaffold(
        topBar = {
            FavoritesTopBarLambda(
                favoritesMarker,
                uiState,
            )
        },
        containerColor = MaterialTheme.colorScheme.a,
    ) { paddingValues ->
        FavoritesScreenContent(
            favoriteLocations = favoriteLocations.value,
            favoriteListState = favoritesListState,
            uiState = uiState,
            viewModel = viewModel,
            pushPermissionState = pushPermissionState,
            favoritesMarker = favoritesMarker,
            context = context,
            paddingValues = paddingValues,
        )
    }
}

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
