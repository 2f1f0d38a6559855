/*
 * Encodes Success as a four-element structure and decodes it element by element in whatever order
 * the input supplies. Each element that arrives is recorded in a bitmask, and input that lacks any
 * of the four is rejected. Element indexes 0 to 3 are shared by descriptor, childSerializers,
 * deserialize and serialize, so all four must stay aligned.
 */
package ch.srf.meteo.widget.rainfall

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SuccessSerializer : GeneratedSerializer<Success> {
    /**
     * This serial name is what the polymorphic serializer writes as the type of a stored Success,
     * so changing it leaves earlier saved states unreadable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ch.srf.meteo.widget.rainfall.RainfallWidgetState.Success") {
        element("epochMillis", Long.serializer().descriptor)
        element("label", String.serializer().nullable.descriptor)
        element("latitude", Double.serializer().nullable.descriptor)
        element("longitude", Double.serializer().nullable.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Success {
        return decoder.decodeStructure(descriptor) {
            // Bit n of seen marks element n as decoded; input with only epochMillis and label
            // leaves seen = 1 or 2 = 3.
            var seen = 0
            var epochMillis = 0L
            var label: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            loop@ while (true) {
                // decodeElementIndex returns the next element's index or DECODE_DONE. Any index
                // outside 0 to 3 throws SerializationException, which readFrom turns into
                // RainfallError.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        epochMillis = decodeLongElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // A JSON null is accepted here; a missing key keeps the initial null but
                        // still fails the mask check below.
                        label = decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                        seen = seen or 2
                    }
                    2 -> {
                        latitude = decodeNullableSerializableElement(descriptor, 2, Double.serializer(), latitude)
                        seen = seen or 4
                    }
                    3 -> {
                        longitude = decodeNullableSerializableElement(descriptor, 3, Double.serializer(), longitude)
                        seen = seen or 8
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            // All four properties are required
            if (seen and 15 != 15) {
                // With seen = 3, the check gives 3 and 15 = 3, not 15, so latitude and longitude
                // are reported missing.
                throwMissingFieldException(seen, 15, descriptor)
            }
            Success(
                epochMillis = epochMillis,
                label = label,
                latitude = latitude,
                longitude = longitude,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Success) {
        encoder.encodeStructure(descriptor) {
            // Elements are written in index order, while decoding accepts them in any order.
            encodeLongElement(descriptor, 0, value.epochMillis)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.latitude)
            encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.longitude)
        }
    }
}
