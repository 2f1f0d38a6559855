/*
 * Draws the local forecast screen from a LocalForecastState. When the state is Content, the top
 * bar shows the place name and its share, favourite and settings actions; in any other state the
 * bar has only the back button and an empty title. The body goes to LocalForecastScreenContent,
 * which gets a pending dialog event, the latest state and a scroll state. The top bar's buttons
 * write that dialog event, and the body reads it. LocalForecast wraps the forecast view in pull to
 * refresh.
 */
package ch.srf.meteo.feature.localforecast

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.refresh.RefreshableContent
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.common.scaffold.UpIconButton
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The state for a place that has loaded, built in produceUiState. snowEnabled is true when any
 * hourly forecast has fresh snow. shareUri joins the CMS host, the URI-encoded place name and the
 * place id.
 */
public data class Content(
    public val isOnline: Boolean,
    public val weatherLocation: LocalForecastWeatherLocation,
    public val initialHour: LocalDateTime?,
    public val isRefreshing: Boolean,
    public val snowEnabled: Boolean,
    public val shareUri: Uri
) : LocalForecastState

/**
 * The local forecast screen's frame (LocalForecastScreen shows it): the top bar with back, share,
 * the favourite star and the place's settings, and below it the screen content for the current
 * state.
 */
@Composable
fun LocalForecastContent(
    mainViewModel: MainViewModel,
    coroutineScope: CoroutineScope,
    trackingService: TrackingService,
    viewModel: LocalForecastViewModel,
    onBackClick: () -> Unit,
    navController: NavController,
    context: Context,
    uiState: LocalForecastState,
    pushState: PushPermissionsState,
) {
    // Holds the sheet or dialog that is waiting to be shown, or null when none is.
    // rememberSaveable keeps it across configuration changes, so an open settings sheet stays open
    // when the screen is recreated.
    val dialogState = rememberSaveable { mutableStateOf<LocalForecastEvent?>(null) }
    // The body reads uiState through this State object, so callbacks created inside it see the
    // newest state without being recreated.
    val state = rememberUpdatedState(uiState)
    MeteoScaffold(
        topBarContent = {
            TopBar(
                title = { TopBarTitle((uiState as? Content)?.weatherLocation?.name?.value ?: "") },
                navigationIcon = {
                    UpIconButton({
                        // The tracking and rating steps in onBackClosed finish before the screen
                        // is popped. The pop itself moves to the main thread.
                        coroutineScope.launch {
                            onBackClosed(trackingService, viewModel, onBackClick)
                            withContext(Dispatchers.Main) { navController.popBackStack() }
                        }
                    })
                },
                actions = {
                    if (uiState is Content) {
                        // The share and favourite buttons are shown only for Content, because they
                        // need the loaded place and its share link.
                        IconButton(onClick = ShareAction(coroutineScope, context, uiState, trackingService)) {
                            Icon(Icons.Filled.Share, stringResource(R.string.cd_share))
                        }
                        // The filled star means the place is a favourite, and the outlined star
                        // means it is not. The toggle action also receives dialogState, so it can
                        // queue a sheet after the change.
                        IconButton(onClick = FavoriteToggleAction(viewModel, uiState.weatherLocation, dialogState)) {
                            Icon(
                                if (uiState.weatherLocation.isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline,
                                stringResource(R.string.home_toggle_favorite),
                            )
                        }
                        // Settings exist only for favourites. The button sets the Settings event,
                        // which BottomSheet turns into the favourite settings sheet.
                        if (uiState.weatherLocation.isFavorite) {
                            IconButton(onClick = { dialogState.value = LocalForecastEvent.Settings }) {
                                Icon(Icons.Filled.Settings, null)
                            }
                        }
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // The scaffold's padding keeps the body below the top bar.
            LocalForecastScreenContent(viewModel, rememberScrollState(), state, dialogState, pushState, context)
        }
    }
}

/**
 * The loaded forecast (LocalForecastScreenContent shows it): pull to refresh around the forecast
 * frame (LocalForecastContent2).
 */
@Composable
fun LocalForecast(
    weatherLocation: LocalForecastWeatherLocation,
    selectedTime: LocalDateTime?,
    isRefreshing: Boolean,
    isOnline: Boolean,
    showHours: Boolean,
    onPullToRefresh: () -> Unit,
    onTimeNotFound: (LocalDateTime) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier?,
) {
    // A null modifier falls back to the plain Modifier.
    RefreshableContent(isRefreshing, onPullToRefresh, modifier ?: Modifier) {
        Column {
            // LocalForecastContent2 returns a lambda that runs with ColumnScope as its receiver.
            // Here it is invoked with this column's scope.
            LocalForecastContent2(isOnline, scrollState, weatherLocation, onTimeNotFound, showHours, selectedTime)(this)
        }
    }
}
