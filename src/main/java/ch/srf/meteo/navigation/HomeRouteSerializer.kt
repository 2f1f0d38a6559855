// The plugin-generated form uses classes that kotlinx-serialization keeps internal to the compiler plugin.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.srf.meteo.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of [Home] in the form the serialization plugin writes (the build runs no plugin):
 * elements by index, a bit mask of the elements read, defaults for optional ones.
 */
@OptIn(InternalSerializationApi::class)
object HomeRouteSerializer : GeneratedSerializer<Home> {

    /**
     * One optional element, useCase, sits at index 0 under the Home route's serial name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ch.srf.meteo.navigation.Route.Home", this, 1).apply {
            addElement("useCase", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Home {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Home has no required element, so no missing-field check follows. An absent useCase stays
        // null.
        var seenFields = 0
        var useCase: String? = null
        var reading = true
        while (reading) {
            // Any index other than 0 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // An explicit null decodes to null; if the element appears twice, the last
                    // value wins.
                    useCase = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), useCase)
                    seenFields = seenFields or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: an empty structure gives Home(null), and input with useCase "x" gives
        // Home("x").
        return Home(useCase)
    }

    override fun serialize(encoder: Encoder, value: Home) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A null useCase is left out unless the encoder asks for defaults. Home(null) therefore
        // encodes as an empty structure, which decodes back to Home(null).
        if (composite.shouldEncodeElementDefault(desc, 0) || value.useCase != null) composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.useCase)
        composite.endStructure(desc)
    }
}
