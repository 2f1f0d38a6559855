/*
 * Works as a function that marks the sheet as dismissed by its call-to-action, hides the sheet,
 * and then runs the given action, all in one coroutine.
 */
package ch.srf.android.onboarding.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class HideSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val dismissedByCtaState: MutableState<Boolean>,
) : (() -> Unit) -> Unit {

    override fun invoke(actionAfterSheetHidden: () -> Unit) {
        scope.launch {
            dismissedByCtaState.value = true
            // hide suspends, so the action runs only after hiding ends.
            sheetState.hide()
            actionAfterSheetHidden.invoke()
        }
    }
}
