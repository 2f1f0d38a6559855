/*
 * Serializes a kotlinx-datetime Instant as one string under a primitive string descriptor. It
 * writes the value's toString form and reads it back with Instant.parse.
 */
package app.serialization3

import app.descriptors.primitiveStringDescriptor
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        primitiveStringDescriptor("kotlinx.datetime.Instant")

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        val string = decoder.decodeString()
        // Instant.parse throws on text that is not an ISO-8601 instant, so bad input makes
        // decoding fail instead of giving a default.
        return Instant.parse(string)
    }
}
