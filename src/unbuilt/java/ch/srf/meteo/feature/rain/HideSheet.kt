package ch.srf.meteo.feature.rain

import androidx.compose.material3.P2_2
import androidx.compose.runtime.MutableState

/**
 * isSheetOpen is left unchanged whenever d() still returns true after c().
 */
suspend fun hideSheet(bottomSheetState: P2_2, isSheetOpen: MutableState<Boolean>) {
    bottomSheetState.c()
    // Update the open flag once the sheet state call has completed
    if (!bottomSheetState.d()) {
        isSheetOpen.value = false
    }
}
