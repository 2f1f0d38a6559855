/*
 * Suspends until the sheet's hide animation ends and then calls onDismiss. If hiding is cancelled,
 * onDismiss is skipped.
 */
package ch.srf.meteo.feature.common.favorites

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun closeSheet(
  sheetState: SheetState,
  onDismiss: () -> Unit
) {
  sheetState.hide()
  onDismiss()
}
