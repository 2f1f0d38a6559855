/*
 * Converts the widget store to and from protobuf bytes for DataStore, which uses the default
 * instance while no file exists yet.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object HourlyForecastWidgetStoreSerializer : Serializer<HourlyForecastWidgetStore> {

  /**
   * An empty store is what widgets start from, with no location id and the current-location flag
   * unset.
   */
  override val defaultValue: HourlyForecastWidgetStore = HourlyForecastWidgetStore.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): HourlyForecastWidgetStore {
    try {
      return HourlyForecastWidgetStore.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      // Parse failures are rethrown as DataStore's corruption type, so they reach any corruption
      // handler rather than surfacing as raw protobuf errors.
      throw CorruptionException("Cannot read proto.", exception)
    }
  }

  override suspend fun writeTo(
    t: HourlyForecastWidgetStore,
    output: OutputStream,
  ) = t.writeTo(output)
}
