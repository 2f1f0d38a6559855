/*
 * Suspends while the given bottom sheet state expands the sheet, returning once that call
 * completes.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandSheet(sheetState: SheetState) = sheetState.expand()
