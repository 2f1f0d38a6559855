package ch.srf.meteo.feature.common.favorites

import androidx.compose.material3.SheetState

internal suspend fun closeSheet(
  sheetState: SheetState,
  onDismiss: () -> Unit
) {
  // onDismiss runs only after this returns; if it throws or is cancelled, onDismiss is skipped.
  sheetState.c()
  onDismiss()
}
