/*
 * Closes the weather warning overview bottom sheet by suspending through hide() before touching
 * the open flag that drives the sheet.
 */
package ch.srf.meteo.feature.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun HomeTopBar_hideWeatherWarningOverviewBottomSheet(
    bottomSheetState: SheetState,
    isWeatherWarningOverviewBottomSheetOpen: MutableState<Boolean>
) {
    bottomSheetState.hide()
    // The flag is cleared only once the sheet reports it is no longer visible, so it stays true
    // while the sheet still shows.
    if (!bottomSheetState.isVisible) {
        isWeatherWarningOverviewBottomSheetOpen.value = false
    }
}
