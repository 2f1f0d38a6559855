/*
 * Tells Glance where each widget instance keeps its state and how to open it: one proto file per
 * fileKey, read and written through the store serializer.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore

private const val STORE = "hourlyForecastWidgetStore"

private const val PROTO = "proto"

object HourlyForecastWidgetStateDefinition : GlanceStateDefinition<HourlyForecastWidgetStore> {
	/**
	 * The prefix and key are joined with a double underscore, so the key "abc" gives
	 * hourlyForecastWidgetStore__abc.proto.
	 */
	override fun getLocation(context: Context, fileKey: String) =
		context.dataStoreFile("${STORE}__$fileKey.$PROTO")

	/**
	 * Each call creates a new DataStore whose file comes from getLocation, so both methods share
	 * one naming rule.
	 */
	override suspend fun getDataStore(context: Context, fileKey: String) =
		DataStoreFactory
			.create(
				serializer = HourlyForecastWidgetStoreSerializer,
				produceFile = { getLocation(context, fileKey) }
			)
}
