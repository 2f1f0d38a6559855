package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.compose.material3.P2_2

suspend fun awaitSheetAndFinish(sheetState: P2_2, activity: FlatDailyForecastWidgetConfigActivity) {
    // Finishing is decided only after this suspending call returns.
    sheetState.c()
    // When d() is true the activity stays open.
    if (!sheetState.d()) {
      activity.finish()
    }
}
