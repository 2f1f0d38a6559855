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

/** Serializer of [CmsWebContentScreen]. */
object CmsWebContentScreenSerializer :
    CmsWebContentElementsSerializer<CmsWebContentScreen>("ch.srf.meteo.navigation.CmsWebContentScreen", ::CmsWebContentScreen, { it })

/**
 * Serializer of a route with the elements of [CmsWebContentScreen] ([Map] has them too), in the form
 * the serialization plugin writes (the build runs no plugin): elements by index, a bit mask of the
 * elements read, defaults for optional ones. [create] builds the route, [elements] reads it back.
 */
@OptIn(InternalSerializationApi::class)
abstract class CmsWebContentElementsSerializer<T>(
    serialName: String,
    private val create: (String, Boolean, Boolean, String?, Boolean) -> T,
    private val elements: (T) -> CmsWebContentScreen,
) : GeneratedSerializer<T> {

    // The element order fixes the indexes the decode and encode code uses: 0 cmsUrn (required), 1
    // isLightVariant, 2 isPullToRefreshEnabled, 3 title, 4 isSharingEnabled. Changing the order
    // here without changing those branches would read values into the wrong fields.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName, this, 5).apply {
            addElement("cmsUrn", false)
            addElement("isLightVariant", true)
            addElement("isPullToRefreshEnabled", true)
            addElement("title", true)
            addElement("isSharingEnabled", true)
        }

    // One serializer for each element, in descriptor order; only title's accepts null.
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer().nullable, Boolean.serializer())

    override fun deserialize(decoder: Decoder): T {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 1 shl i is set once element i has been read, giving 1, 2, 4, 8 and 16 for the five
        // elements.
        var seenFields = 0
        var cmsUrn: String? = null
        // Optional elements start at their defaults: light variant off, pull to refresh on, no
        // title, sharing on. An element absent from the input keeps its default.
        var isLightVariant: Boolean? = false
        var isPullToRefreshEnabled: Boolean? = true
        var title: String? = null
        var isSharingEnabled: Boolean? = true
        var reading = true
        while (reading) {
            // The format decides the order in which elements arrive. Any index outside 0 to 4
            // throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    cmsUrn = composite.decodeStringElement(desc, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    isLightVariant = composite.decodeBooleanElement(desc, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    isPullToRefreshEnabled = composite.decodeBooleanElement(desc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    // The current title is passed as the old value. An explicit null in the input
                    // decodes to null.
                    title = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), title)
                    seenFields = seenFields or 8
                }
                4 -> {
                    isSharingEnabled = composite.decodeBooleanElement(desc, 4)
                    seenFields = seenFields or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Required elements: a missing one throws, as the plugin's serializers do.
        if (seenFields and 1 != 1) throwMissingFieldException(seenFields, 1, desc)
        // cmsUrn!! holds because the mask check above throws when bit 1 is unset. The other !!
        // hold because those variables start non-null and are only replaced by decoded booleans.
        // Example: input holding only cmsUrn "u" gives mask 1 and the route (u, false, true, null,
        // true).
        return create(cmsUrn!!, isLightVariant!!, isPullToRefreshEnabled!!, title, isSharingEnabled!!)
    }

    override fun serialize(encoder: Encoder, value: T) {
        // The value is read through elements, so a Map route encodes exactly the fields of the
        // CmsWebContentScreen built from it.
        val screen = elements(value)
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // cmsUrn is always written. Each optional element is written only when it differs from its
        // default or when the encoder asks for defaults. Example: a screen with only defaults
        // besides cmsUrn encodes as cmsUrn alone, which decodes back to the same values.
        composite.encodeStringElement(desc, 0, screen.cmsUrn)
        if (composite.shouldEncodeElementDefault(desc, 1) || screen.isLightVariant != false) composite.encodeBooleanElement(desc, 1, screen.isLightVariant)
        if (composite.shouldEncodeElementDefault(desc, 2) || screen.isPullToRefreshEnabled != true) composite.encodeBooleanElement(desc, 2, screen.isPullToRefreshEnabled)
        if (composite.shouldEncodeElementDefault(desc, 3) || screen.title != null) composite.encodeNullableSerializableElement(desc, 3, String.serializer(), screen.title)
        if (composite.shouldEncodeElementDefault(desc, 4) || screen.isSharingEnabled != true) composite.encodeBooleanElement(desc, 4, screen.isSharingEnabled)
        composite.endStructure(desc)
    }
}
