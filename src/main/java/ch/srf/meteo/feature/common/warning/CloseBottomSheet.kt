/*
 * Suspends while the sheet hides, then clears the open flag only if the sheet is no longer
 * visible; if hide() throws, the flag stays set.
 */
package ch.srf.meteo.feature.common.warning

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun closeBottomSheet(bottomSheetState: SheetState, isSheetOpen: MutableState<Boolean>) {
    bottomSheetState.hide().also {
        if (bottomSheetState.isVisible.not()) {
            isSheetOpen.value = false
        }
    }
}
