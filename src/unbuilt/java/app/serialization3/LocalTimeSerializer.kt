/*
 * Stores a kotlinx-datetime LocalTime as a primitive string, encoding its toString form and
 * decoding it with LocalTime.parse.
 */
package app.serialization3

import app.descriptors.primitiveStringDescriptor
import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor: SerialDescriptor =
        primitiveStringDescriptor("kotlinx.datetime.LocalTime")

    override fun serialize(encoder: Encoder, value: LocalTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalTime {
        val string = decoder.decodeString()
        // LocalTime.parse accepts the ISO time form that toString produces and throws on other
        // text, so decoding fails instead of giving a default time.
        return LocalTime.parse(string)
    }
}
