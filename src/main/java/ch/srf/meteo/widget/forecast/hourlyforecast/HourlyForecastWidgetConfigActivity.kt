/*
 * Configuration screen for the hourly forecast widget: a bottom sheet lets the user pick a
 * location, and the choice is saved into the widget's HourlyForecastWidgetStore. After saving, the
 * configuration is applied and a one-off refresh worker is queued. A null location id marks the
 * widget as following the current location.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import ch.srf.meteo.widget.forecast.ForecastViewModel
import ch.srf.meteo.HiltComponentActivity
import com.google.android.glance.appwidget.configuration.AppWidgetConfigurationState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HourlyForecastWidgetConfigActivity : HiltComponentActivity() {
    private val viewModel: ForecastViewModel by viewModels<ForecastViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val sheetState = rememberModalBottomSheetState()
            val scope = rememberCoroutineScope()
            HourlyForecastConfigBottomSheet(
                viewModel = viewModel,
                sheetState = sheetState,
                onSelectLocation = { configurationState, id ->
                    saveWidgetState(scope, configurationState, id)
                },
                onCancel = {
                    scope.launch {
                        // hide suspends while the sheet animates away; the activity finishes only
                        // if the sheet is really gone afterwards.
                        sheetState.hide()
                        if (!sheetState.isVisible) {
                            finish()
                        }
                    }
                }
            )
        }
    }
}

/**
 * The order matters: the state is written first, then the configuration is applied, so the widget
 * starts from the chosen location before the refresh is queued.
 */
private fun Context.saveWidgetState(scope: CoroutineScope, configurationState: AppWidgetConfigurationState, locationId: String?) {
    scope.launch {
        // Throws if the configuration holds no current state for this widget.
        val state = requireNotNull(configurationState.getCurrentState<HourlyForecastWidgetStore>())
            .toBuilder()
            .setLastUpdatedMillis(System.currentTimeMillis())
            .setIsCurrentLocation(locationId == null)
            .apply {
                if (locationId != null) {
                    setGeoLocationId(locationId)
                }
            }
            .build()
        configurationState.updateCurrentState<HourlyForecastWidgetStore> { state }
        configurationState.applyConfiguration()

        // Because the work name is unique and the policy is KEEP, a refresh that is already
        // pending or running under this name makes this request a no-op.
        WorkManager.getInstance(this@saveWidgetState).enqueueUniqueWork(
            UpdateHourlyForecastWidgetWorker::class.java.simpleName + "_unique",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<UpdateHourlyForecastWidgetWorker>().build()
        )
    }
}
