/*
 * Shows a fully expanded modal sheet confirming an added favourite; the content's close action
 * animates the sheet away before it reports the dismissal.
 */
package app.util3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.feature.common.favorites.AddedFavoriteBottomSheetContent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddedFavoriteBottomSheet(
    locationName: String,
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // onDismiss runs only once the hide coroutine completes, so the sheet slides out before the
    // caller removes it; it also runs if that coroutine is cancelled.
    val closeSheet: () -> Unit = {
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }
    MeteoModalBottomSheet(
        sheetState = sheetState,
        modifier = modifier,
        onDismiss = onDismiss,
        topContent = {}
    ) {
        AddedFavoriteBottomSheetContent(locationName, onAccept, closeSheet)
    }
}
