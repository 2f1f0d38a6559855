/*
 * Lays out the refreshable home screen inside a caller's column: scroll tracking, an offline
 * banner, and then a scrolling column with the locations area, the weather section and the dialog
 * host. All state and every callback come in through the constructor, so the class only routes
 * them to child composables. The presence of location data decides between the full locations
 * screen and a placeholder. Content must be called from a ColumnScope, because it is declared as
 * an extension on it.
 */
package ch.srf.meteo.feature.home

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.S_2
import ch.srf.android.ui.nointernet.NoInternetBanner
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.TrackScroll
import ch.srf.meteo.feature.home.locations.LocationsPlaceholder
import ch.srf.meteo.feature.home.locations.LocationsScreen
import ch.alririo.pillarbox.player.session.b_2
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors

/**
 * Each field is read fresh on every composition of Content; all fields are vals, so new values
 * require a new instance.
 */
class RefreshableHomeContent(
    val scrollState: ScrollState,
    val onRefresh: (Int) -> Unit,
    val isConnected: Boolean,
    val weatherState: WeatherContentUiState,
    val homeState: HomeContentUiState,
    val isRefreshing: Boolean,
    val onSettingsClick: () -> Unit,
    val onItemClick: (String) -> Unit,
    val homeLocations: HomeLocations?,
    val onLocationSelected: (Int) -> Unit,
    val onFavoriteToggle: (Int, Boolean) -> Unit,
    val onAddLocation: () -> Unit,
    val onRemoveLocation: (Int) -> Unit,
    val onEdit: () -> Unit,
    val context: Context,
    val scope: CoroutineScope,
    val onLocationPermission: () -> Unit,
    val lifecycleOwner: S_2,
    val onSearch: (String) -> Unit,
    val daysPreviewSetting: DaysPreviewSetting,
    val snackbarHostState: SnackbarHostState,
    val dialogData: HomeDialogState,
    val showDialog: Boolean,
    val onDialogConfirm: (HomeDialogState) -> Unit,
    val onDialogCancel: (HomeDialogState) -> Unit,
    val onDialogDismiss: (HomeDialogState) -> Unit,
    val onDialogLink: (HomeDialogState) -> Unit,
    val playerSession: b_2,
    val onDialogPrimary: () -> Unit,
    val onDialogSecondary: () -> Unit,
) {

    @Composable
    fun ColumnScope.Content() {
        // Sits outside the inner columns, so it observes the same scrollState that the scrolling
        // column below drives.
        TrackScroll(scrollState, onRefresh)
        Column {
            // Placed above the scrolling column, so the banner stays in view while the content
            // scrolls; it shows only when offline.
            NoInternetBanner(
                show = !isConnected,
            )

            // The test tag lets UI tests find the scrolling container; verticalScroll shares
            // scrollState with TrackScroll above.
            Column(
                modifier = Modifier
                    .testTag("verticalScrollable")
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    if (homeLocations != null) {
                        // Rebuilt only when context, scope or the permission callback changes; a
                        // new snackbarHostState on its own keeps the action that was made with the
                        // earlier one.
                        val requestLocation = remember(context, scope, onLocationPermission) {
                            LocationPermissionAction(context, scope, snackbarHostState, onLocationPermission)
                        }
                        // Every location field comes from homeLocations, including its own
                        // daysPreviewSetting.
                        LocationsScreen(
                            location = homeLocations.currentLocation,
                            favoriteLocations = homeLocations.favoriteLocations,
                            daysPreviewSetting = homeLocations.daysPreviewSetting,
                            addedFavoriteStatus = homeLocations.addedFavoriteStatus,
                            initialPage = homeLocations.initialPage,
                            onLocationSelected = onLocationSelected,
                            onFavoriteToggle = onFavoriteToggle,
                            onAddLocation = onAddLocation,
                            onRemoveLocation = onRemoveLocation,
                            onEdit = onEdit,
                            onRequestLocation = requestLocation,
                            lifecycleOwner = lifecycleOwner,
                            onSearch = onSearch,
                        )
                    } else {
                        // Without location data, the placeholder uses the constructor's
                        // daysPreviewSetting rather than one from homeLocations.
                        LocationsPlaceholder(daysPreviewSetting = daysPreviewSetting)
                    }
                }
                // Fixed 16 dp gap between the locations area and the weather section.
                Spacer(Modifier.height(16.dp))

                WeatherSection(
                    weatherState = weatherState,
                    homeState = homeState,
                    isConnected = isConnected,
                    isRefreshing = isRefreshing,
                    onSettingsClick = onSettingsClick,
                    onItemClick = onItemClick,
                )

                // The surface color comes from the theme's LocalAppColors at composition time.
                Surface(
                    color = LocalAppColors.current.surface,
                ) {
                    // Composed on every pass whatever showDialog holds; the flag and all callbacks
                    // are handed on, together with the player session.
                    HomeDialogContent(
                        data = dialogData,
                        showDialog = showDialog,
                        onDialogConfirm = onDialogConfirm,
                        onDialogCancel = onDialogCancel,
                        onDialogDismiss = onDialogDismiss,
                        onDialogLink = onDialogLink,
                        session = playerSession,
                        onDialogPrimary = onDialogPrimary,
                        onDialogSecondary = onDialogSecondary,
                    )
                }
            }
        }
    }
}
