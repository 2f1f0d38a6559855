/*
 * Converts the daily widget store between protobuf bytes and the generated message for DataStore.
 * When there is no data, the empty default instance is used. Bytes that cannot be parsed are
 * raised as a CorruptionException.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

internal object DailyForecastWidgetStoreSerializer : Serializer<DailyForecastWidgetStore> {
    override
    val defaultValue: DailyForecastWidgetStore = DailyForecastWidgetStore
        .getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DailyForecastWidgetStore {
        try {
            return DailyForecastWidgetStore
                .parseFrom(input)!!
        } catch (exception: InvalidProtocolBufferException) {
            // CorruptionException marks the file as corrupt for DataStore, not as a generic read
            // error.
            throw CorruptionException(
                "Cannot read proto.", exception
            )
        }
    }

    override suspend fun writeTo(t: DailyForecastWidgetStore, output: OutputStream) {
        t.writeTo(output)
    }
}
