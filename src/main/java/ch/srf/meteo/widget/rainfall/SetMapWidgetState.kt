package ch.srf.meteo.widget.rainfall

import android.content.Context

/**
 * Stores the state every rainfall widget shows (they share one store).
 */
suspend fun setMapWidgetState(context: Context, state: RainfallState) {
    RainfallWidgetStateDefinition.getDataStore(context, "").updateData { state }
}
