/*
 * Lets DataStore read and write DailyForecastWidgetStore protobuf messages: reading parses the
 * whole input stream and writing streams the message out. An empty store starts from the default
 * instance.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object DailyForecastWidgetStoreSerializer : Serializer<DailyForecastWidgetStore> {
  override val defaultValue: DailyForecastWidgetStore =
      DailyForecastWidgetStore.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): DailyForecastWidgetStore {
    try {
      return DailyForecastWidgetStore.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      // Wrapping the parse error as CorruptionException lets DataStore tell an unreadable file
      // apart from other read failures.
      throw CorruptionException("Cannot read proto.", exception)
    }
  }

  override suspend fun writeTo(t: DailyForecastWidgetStore, output: OutputStream) =
      t.writeTo(output)
}
