package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The app's modal bottom sheet (for MeteoModalBottomSheet): Material3's
 * sheet whose drag-handle slot holds the given top content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    sheetState: SheetState,
    modifier: Modifier,
    onDismissRequest: () -> Unit,
    shape: Shape,
    topContent: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = androidx.compose.material3.ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    shape = shape,
    dragHandle = topContent,
    content = content,
)
