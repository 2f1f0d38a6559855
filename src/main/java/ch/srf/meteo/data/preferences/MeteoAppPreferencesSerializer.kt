/*
 * Reads and writes the preferences as raw protobuf bytes for DataStore, and supplies the default
 * instance when no data exists yet.
 */
package ch.srf.meteo.data.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.meteo.proto.gen.MeteoAppPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object MeteoAppPreferencesSerializer : Serializer<MeteoAppPreferences> {

    override val defaultValue: MeteoAppPreferences = MeteoAppPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): MeteoAppPreferences {
        try {
            return MeteoAppPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: MeteoAppPreferences,
        output: OutputStream
    ) = t.writeTo(output)
}
