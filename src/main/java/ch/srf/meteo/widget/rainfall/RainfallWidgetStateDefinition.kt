/*
 * Gives Glance one JSON-backed DataStore for the rainfall widget state, created once per process
 * by the dataStore delegate on Context.
 */
package ch.srf.meteo.widget.rainfall

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File

private val Context.datastore: DataStore<RainfallState> by dataStore("mapWidgetState", RainfallWidgetStateSerializer)

object RainfallWidgetStateDefinition : GlanceStateDefinition<RainfallState> {
    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ): DataStore<RainfallState> = context.datastore

    // fileKey is ignored here and above, so every widget instance shares this one store and file.
    override fun getLocation(
        context: Context,
        fileKey: String,
    ): File = context.dataStoreFile("mapWidgetState")
}
