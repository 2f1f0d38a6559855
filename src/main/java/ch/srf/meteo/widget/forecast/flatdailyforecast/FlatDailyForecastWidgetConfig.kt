/*
 * Configure sheet of the flat daily widget, which must run inside
 * FlatDailyForecastWidgetConfigActivity. It collects the activity's location state into the shared
 * places screen. Picking the current location saves the widget state with a null id and then
 * queues one unique update worker run. Dismissing the sheet finishes the activity.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import ch.srf.meteo.widget.forecast.dailyforecast.WidgetEditUiState
import ch.srf.meteo.widget.forecast.dailyforecast.WidgetManagePlacesScreen
import ch.srf.meteo.widget.forecast.enqueueWidgetUpdate
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.rememberAppWidgetConfigurationState
import kotlinx.coroutines.launch
import meteo.theme.MeteoTheme

/**
 * The flat daily widget's configure sheet: the places to pick from, as for the daily widget.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlatDailyForecastWidgetConfig() {
    // The cast fails if this composable is hosted by any other activity.
    val activity = LocalContext.current as FlatDailyForecastWidgetConfigActivity
    MeteoTheme {
        // Recomposes whenever the view model emits a new stored place, including null for none.
        val location by activity.viewModel.locationState.collectAsState()
        val scope = rememberCoroutineScope()
        val configurationState = rememberAppWidgetConfigurationState(FlatDailyForecastWidget)
        // The sheet opens fully expanded, with no half-open step.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(onDismissRequest = { activity.finish() }, sheetState = sheetState) {
            WidgetManagePlacesScreen(
                uiState = WidgetEditUiState(location),
                onBackRequested = { scope.launch { awaitSheetAndFinish(sheetState, activity) } },
                onLocationClicked = ConfigLocationListener(activity, scope, configurationState),
                onCurrentLocationClicked = {
                    saveWidgetState(activity, null, scope, configurationState) {
                        // The unique work name is "UpdateFlatDailyForecastWidgetWorker_unique"
                        // with KEEP, so a tap while a run is pending or running adds no second
                        // run.
                        enqueueWidgetUpdate<UpdateFlatDailyForecastWidgetWorker>(it)
                    }
                },
            )
        }
    }
}
