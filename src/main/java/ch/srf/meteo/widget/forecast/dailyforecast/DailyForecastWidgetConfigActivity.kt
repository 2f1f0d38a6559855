/*
 * Hosts the daily widget's configuration flow as a full-height modal bottom sheet with a
 * place-picking screen that lists locations from the view model. Choosing a place or the current
 * location saves the choice through the widget's configuration state and enqueues the daily update
 * worker. Backing out hides the sheet before finishing, and a dismissal finishes at once.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import ch.srf.meteo.widget.forecast.ForecastViewModel
import ch.srf.meteo.HiltComponentActivity
import ch.srf.meteo.widget.forecast.enqueueWidgetUpdate
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.rememberAppWidgetConfigurationState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import meteo.theme.MeteoTheme

/**
 * Drives the Configuration-flow for [DailyForecastWidget]
 */
@Suppress("RestrictedApi")
@AndroidEntryPoint
class DailyForecastWidgetConfigActivity : HiltComponentActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * such as rotation.
     */
    private val widgetViewModel: ForecastViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MeteoTheme {
                // The flow's current value is the initial value, so the first frame already shows
                // the known locations.
                val location by widgetViewModel.locationState.collectAsState(widgetViewModel.locationState.value)
                val scope = rememberCoroutineScope()
                // Configuration state for DailyForecastWidget; it goes to every save path together
                // with the composition's coroutine scope.
                val configurationState = rememberAppWidgetConfigurationState(DailyForecastWidget)
                // Skipping the partially expanded state opens the sheet fully, and hide() goes
                // straight to hidden.
                val sheetState =
                    rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Going back hides the sheet; the activity closes once it is hidden.
                val hideAndFinish: () -> Unit = {
                    scope.launch {
                        sheetState.hide()
                        // Finishes only if the hide animation really left the sheet invisible; if
                        // the hide is cancelled, the activity stays open.
                        if (!sheetState.isVisible) {
                            this@DailyForecastWidgetConfigActivity.finish()
                        }
                    }
                }
                ModalBottomSheet(
                    onDismissRequest = { this.finish() },
                    sheetState = sheetState,
                ) {
                    WidgetManagePlacesScreen(
                        uiState = WidgetEditUiState(location),
                        onBackRequested = hideAndFinish,
                        onLocationClicked = LocationSelectedHandler(
                            this@DailyForecastWidgetConfigActivity,
                            scope,
                            configurationState,
                        ),
                        onCurrentLocationClicked = {
                            saveWidgetState(this@DailyForecastWidgetConfigActivity, null, scope, configurationState) {
                                // Queues the daily worker with the value that saveWidgetState
                                // hands to this callback.
                                enqueueWidgetUpdate<UpdateDailyForecastWidgetWorker>(it)
                            }
                        },
                    )
                }
            }
        }
    }
}
