/*
 * Converts the rainfall state to and from UTF-8 JSON bytes for DataStore, using the sealed-class
 * serializer for the format.
 */
package ch.srf.meteo.widget.rainfall

import androidx.datastore.core.Serializer
import app.json.JsonParser
import kotlinx.serialization.SerializationException
import java.io.InputStream
import java.io.OutputStream

internal object RainfallWidgetStateSerializer : Serializer<RainfallState> {
    /**
     * DataStore falls back to this value when no file exists yet.
     */
    override val defaultValue: RainfallState = RainfallNothing.INSTANCE

    /**
     * Malformed JSON or an unknown type yields RainfallError instead of failing the read; other
     * exceptions, such as I/O errors, still propagate.
     */
    override suspend fun readFrom(input: InputStream): RainfallState {
        return try {
            val proto = input.readBytes()
            JsonParser.json.decodeFromString(RainfallWidgetStateSerializers.serializer(), proto.toString(Charsets.UTF_8))
        } catch (e: SerializationException) {
            RainfallError.INSTANCE
        }
    }

    override suspend fun writeTo(t: RainfallState, output: OutputStream) {
        output.use {
            val proto = JsonParser.json.encodeToString(RainfallWidgetStateSerializers.serializer(), t)
            output.write(proto.toByteArray(Charsets.UTF_8))
        }
    }
}
