package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.material3.SheetState

/**
 * This is suspending, so it can only run inside a coroutine, not directly from composition.
 */
internal suspend fun expandSheet(sheetState: SheetState) = sheetState.c()
