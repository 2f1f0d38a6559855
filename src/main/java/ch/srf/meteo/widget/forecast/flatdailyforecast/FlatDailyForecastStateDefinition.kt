/*
 * Tells Glance where each widget instance keeps its DailyForecastWidgetStore and how to open it,
 * with one protobuf file per file key.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import java.io.File

object FlatDailyForecastStateDefinition : GlanceStateDefinition<DailyForecastWidgetStore> {

  /**
   * Two underscores end up in the name: fileKey "abc" gives
   * flatDailyForecastWidgetStore__abc.proto.
   */
  override fun getLocation(context: Context, fileKey: String): File =
      context.dataStoreFile("flatDailyForecastWidgetStore_" + "_" + fileKey + ".proto")

  /**
   * The file is resolved through getLocation, so the opened store and the reported location name
   * the same path.
   */
  override suspend fun getDataStore(context: Context, fileKey: String): DataStore<DailyForecastWidgetStore> =
      DataStoreFactory.create(
          serializer = DailyForecastWidgetStoreSerializer,
          produceFile = { getLocation(context, fileKey) },
      )
}
