package ch.srf.meteo.feature.localforecast

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.feature.common.LoadingIndicator

@Composable
fun LocalForecastScreenContent(
    viewModel: LocalForecastViewModel,
    scrollState: ScrollState,
    uiState: State<LocalForecastUiState>,
    dialogState: MutableState<LocalForecastEvent?>,
    pushPermissionsState: PushPermissionsState,
    context: Context,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        when (val state = uiState.value) {
            is LocalForecastContent -> {
                // The sheet shows while an event is pending. Dismissing it sets the state to null,
                // which removes it on the next composition.
                dialogState.value?.let {
                    PushNotificationBottomSheet(
                        it,
                        state.weatherLocation,
                        pushPermissionsState.result == PushPermissionResult.Granted,
                        { dialogState.value = null },
                        viewModel::onTagUpdate,
                        viewModel::onToggleShowInHome,
                        { pushPermissionsState.requestPermission(context) },
                    )
                }

                // The forecast is drawn whether or not a sheet is pending.
                LocalForecast(
                    state.weatherLocation,
                    state.selectedTime,
                    state.isRefreshing,
                    state.isOnline,
                    state.showHours,
                    viewModel::onPullToRefresh,
                    viewModel::onTimeNotFound,
                    scrollState,
                    null,
                )
            }
            is LoadingState -> {
                LoadingIndicator(Modifier.wrapContentSize(), null)
            }
            is ErrorState -> {}
        }
    }
}
