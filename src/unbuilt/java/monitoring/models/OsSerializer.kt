/*
 * Converts OperatingSystem values to and from a two-field structure by hand. The descriptor fixes
 * name at index 0 and version at index 1, and both deserialize and serialize address fields by
 * those indices. Deserialize tracks which fields arrived in a bit mask and rejects input missing
 * either one.
 */
package monitoring.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * OperatingSystem Serializer
 *
 */
@OptIn(InternalSerializationApi::class)
internal object OsSerializer : GeneratedSerializer<OperatingSystem> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ch.alririo.pillarbox.player.monitoring.models.Session.OS", this, 2).apply {
        addElement("name", false)
        addElement("version", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): OperatingSystem {
        var name: String? = null
        var version: String? = null
        // Bit 0 marks name and bit 1 marks version; for example, input with only version gives
        // seen = 2, and 2 and 3 is not 3, so the missing-field error is thrown.
        var seen = 0

        val dec = decoder.beginStructure(descriptor)
        while (true) {
            // Elements may arrive in any order; the loop reads until DECODE_DONE, and any index
            // other than 0 or 1 throws.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    name = dec.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    version = dec.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Both name and version are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check above guarantees both were decoded, so these assertions hold.
        return OperatingSystem(name!!, version!!)
    }

    override fun serialize(encoder: Encoder, value: OperatingSystem) {
        // Elements are written in descriptor order before the structure is closed.
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.version)
            endStructure(descriptor)
        }
    }
}
