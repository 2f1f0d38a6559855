/*
 * Chooses what the local forecast screen shows from the current UI state: a loading indicator,
 * nothing on error, or the forecast with an optional bottom sheet. The sheet appears whenever
 * dialogState holds an event and closes by writing null back to it. Its callbacks send push tag
 * changes and show-in-home toggles to the view model, and permission requests to the permission
 * state.
 */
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
import ch.srf.meteo.feature.common.SquareLoadingIndicator
import ch.srf.meteo.data.warning.PushTag
import push.PushTagUpdate

@Composable
fun LocalForecastScreenContent(
    viewModel: LocalForecastViewModel,
    scrollState: ScrollState,
    uiState: State<LocalForecastState>,
    dialogState: MutableState<LocalForecastEvent?>,
    pushPermissionsState: PushPermissionsState,
    context: Context,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        when (val state = uiState.value) {
            is Content -> {
                // Reading dialogState.value here ties this composition to it, so setting any event
                // opens the sheet on the next recomposition.
                dialogState.value?.let {
                    BottomSheet(
                        it,
                        state.weatherLocation,
                        pushPermissionsState.result == PushPermissionResult.Granted,
                        { dialogState.value = null },
                        { pushInfo ->
                            UpdateTagCallback(viewModel)(
                                PushTagUpdate(!pushInfo.warningsPush.includesMediumAndHigh, pushInfo.alarmRegion.id.value, state.weatherLocation.id.value, PushTag.MEDIUM_AND_HIGH)
                            )
                        },
                        ToggleShowInHomeCallback(viewModel),
                        { pushPermissionsState.launchPermissionRequest() },
                    )
                }

                LocalForecast(
                    state.weatherLocation,
                    state.initialHour,
                    state.isRefreshing,
                    state.isOnline,
                    state.snowEnabled,
                    PullToRefreshCallback(viewModel),
                    LocalForecastErrorCallback(viewModel),
                    scrollState,
                    null,
                )
            }
            is LoadingState -> {
                SquareLoadingIndicator(Modifier.wrapContentSize())
            }
            is ErrorState -> {}
        }
    }
}
