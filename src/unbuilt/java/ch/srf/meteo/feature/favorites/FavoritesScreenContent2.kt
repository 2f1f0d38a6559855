/*
 * Provides the favorites screen as a composable slot: a full-size column with a no-internet banner
 * stacked above the favorites content. Each recomposition reads the current favorites list,
 * connection state and uiState, and builds fresh event handlers. The same uiState is shown as the
 * added favorite location and is also handed to the long-press, add, edit and edit-location
 * handlers. Most other events go straight to view model methods, while the favorite-added action
 * and tag updates also involve the push permission state.
 */
package ch.srf.meteo.feature.favorites

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ch.srf.android.audioplayer.compose.ToggleStateLambda
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.teaser.ui.TeaserStateFunction
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner

class FavoritesScreenContent2(
    private val favorites: State<List<WeatherLocation>>,
    private val viewModel: FavoritesViewModel,
    private val pushPermissionsState: PushPermissionsState,
    private val listState: LazyListState,
    private val uiState: MutableState<WeatherLocation>,
    private val context: Context,
    private val connectionState: State<FavoritesUiState>
) : ComposableSlot {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // The banner shows whenever the connection state reports not online, and it is re-read
            // on each recomposition.
            AnimatedNoInternetBanner(connectionState.value.isOnline().not())

            FavoritesScreenContent(
                uiState = connectionState.value,
                listState = listState,
                favorites = favorites.value,
                addedFavoriteLocation = uiState.value,
                notificationsPermissionGranted = pushPermissionsState.result == PushPermissionResult.Granted,
                onLongPress = ToggleStateLambda(uiState, 4),
                onAddFavoriteClick = FavoriteTagSelectionListener(uiState),
                onEditFavoriteClick = ToggleStateLambda(uiState, 5),
                onEditLocationClick = TeaserStateFunction(uiState, 2),
                onToggleShowInHome = viewModel::onToggleShowInHome,
                onRemoveFavoriteClick = viewModel::onRemoveFavoriteClick,
                onFavoriteAddedDialogDismiss = viewModel::onFavoriteAddedDialogDismiss,
                onFavoriteAddedAction = FavoritesLambda(context, pushPermissionsState, 2),
                onPullToRefresh = viewModel::onPullToRefresh,
                onTagUpdate = FavoritesTagUpdateHandler(viewModel, context, pushPermissionsState),
                onUpdateRanks = viewModel::updateRanks
            )
        }
    }
}
