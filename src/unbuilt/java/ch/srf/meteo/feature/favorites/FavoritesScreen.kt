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
