/*
 * Tells Glance where and how each daily widget's state is kept. Each file key gets its own proto
 * DataStore file, named from that key and read and written by the store serializer.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import java.io.File

internal object DailyForecastWidgetStateDefinition : GlanceStateDefinition<DailyForecastWidgetStore> {
    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile("dailyForecastWidgetStore__$fileKey.proto")

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<DailyForecastWidgetStore> =
        DataStoreFactory.create(
            DailyForecastWidgetStoreSerializer,
        ) {
            // Uses the same path that getLocation reports, so Glance and the DataStore agree on
            // one file per key.
            getLocation(context, fileKey)
        }
}
