/*
 * Stores a kotlinx-datetime LocalDate as a primitive string. Its toString output is encoded, and
 * the decoded text is turned back with LocalDate.parse.
 */
package app.serialization3

import app.descriptors.primitiveStringDescriptor
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor =
        primitiveStringDescriptor("kotlinx.datetime.LocalDate")

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        val string = decoder.decodeString()
        // LocalDate.parse expects the ISO date form that toString writes and throws on anything
        // else, so decoding fails on malformed input.
        return LocalDate.parse(string)
    }
}
