package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun awaitSheetAndFinish(sheetState: SheetState, activity: FlatDailyForecastWidgetConfigActivity) {
    // Finishing is decided only after hiding the sheet returns.
    sheetState.hide()
    // While the sheet is still visible the activity stays open.
    if (!sheetState.isVisible) {
      activity.finish()
    }
}
