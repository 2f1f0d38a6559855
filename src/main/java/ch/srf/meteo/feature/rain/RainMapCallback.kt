/*
 * Runs one of three actions of the rain map screen, chosen by the integer kind given at
 * construction: hiding the legend sheet, leaving the screen, or refreshing the timeline after a
 * pause. The three constructor values are untyped and are cast according to kind, so each caller
 * must pass objects that fit the chosen kind or invoke fails with a ClassCastException. Callers
 * create each instance once under remember and hand it on as a plain () -> Unit callback.
 */
package ch.srf.meteo.feature.rain

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.feature.rain.timeline.TimelineState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.OffsetDateTime

/**
 * Callback of the rain map screen. [kind] 0 dismisses the sheet, 1 closes the screen,
 * any other value refreshes the timeline after the screen was paused.
 */
@OptIn(ExperimentalMaterial3Api::class)
class RainMapCallback(
    val state: Any,
    val target: Any,
    val holder: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = state as CoroutineScope
                val sheetState = target as SheetState
                val showDialog = holder as MutableState<Boolean>
                // The flag is cleared and then the suspending hide runs, so the scope must still
                // be active.
                scope.launch {
                    showDialog.value = false
                    sheetState.hide()
                }
            }
            1 -> {
                val scope = state as CoroutineScope
                val navController = target as androidx.navigation.NavController
                val trackingService = holder as TrackingService
                // Tracking runs in its own coroutine, so popBackStack does not wait for it.
                scope.launch { trackBack(trackingService) }
                navController.popBackStack()
            }
            else -> {
                val timelineState = state as TimelineState
                val viewModel = target as RainMapViewModel
                val showDialog = holder as MutableState<Boolean>
                // The refresh runs only if a pause was recorded, and the flag is cleared
                // afterwards either way, so a later resume without a pause does nothing.
                if (showDialog.value) {
                    val now = OffsetDateTime.now(timelineState.clock)
                    timelineState.nowState.value = now
                    val current = timelineState.getCurrentItem()
                    // Epoch seconds are turned into milliseconds, for example 60 becomes 60000,
                    // and null is passed when there is no current item.
                    viewModel.loadRainLayerData(
                        current?.date?.toEpochSecond()?.times(1000),
                    )
                }
                showDialog.value = false
            }
        }
    }
}
