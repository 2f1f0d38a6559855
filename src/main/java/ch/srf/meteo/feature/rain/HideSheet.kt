package ch.srf.meteo.feature.rain

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * isSheetOpen is left unchanged whenever isVisible still returns true after hide().
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(bottomSheetState: SheetState, isSheetOpen: MutableState<Boolean>) {
    bottomSheetState.hide()
    // Update the open flag once the sheet state call has completed
    if (!bottomSheetState.isVisible) {
        isSheetOpen.value = false
    }
}
