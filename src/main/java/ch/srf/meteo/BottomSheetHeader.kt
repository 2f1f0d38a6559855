package ch.srf.meteo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The default top of MeteoModalBottomSheet: the drag handle and, when a
 * label is given, an action button with that label at the end, enabled as given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHeader(label: String?, onAction: () -> Unit, enabled: Boolean) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Box(Modifier.align(Alignment.Center)) { BottomSheetDefaults.DragHandle() }
        if (label != null) {
            TextButton(onClick = onAction, enabled = enabled, modifier = Modifier.align(Alignment.CenterEnd)) {
                Text(label)
            }
        }
    }
}
