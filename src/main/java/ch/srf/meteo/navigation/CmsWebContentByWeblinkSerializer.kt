// The plugin-generated form uses classes that kotlinx-serialization keeps internal to the compiler plugin.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.srf.meteo.navigation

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
 * Serializes CmsWebContentByWeblink as a structure of two required string elements, categoryName
 * at index 0 and articleName at index 1.
 */
@OptIn(InternalSerializationApi::class)
object CmsWebContentByWeblinkSerializer : GeneratedSerializer<CmsWebContentByWeblink> {

    /**
     * deserialize and serialize address elements by index, so the order of the addElement calls
     * must match those indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ch.srf.meteo.navigation.Route.CmsWebContentByWeblink", this, 2).apply {
            // The false flag marks the element as not optional, so both elements must be present
            // when decoding.
            addElement("categoryName", false)
            addElement("articleName", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    /**
     * Elements may arrive in any order. Each one sets its own bit in seenFields. For example, if
     * only categoryName is read, the mask ends at 1, and 1 and 3 is not 3, so a missing-field
     * exception is thrown.
     */
    override fun deserialize(decoder: Decoder): CmsWebContentByWeblink {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var categoryName: String? = null
        var reading = true
        // bit mask of the elements read so far
        var seenFields = 0
        var articleName: String? = null
        while (reading) {
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    categoryName = composite.decodeStringElement(desc, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    articleName = composite.decodeStringElement(desc, 1)
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // The value 3 means both bit 1 (categoryName) and bit 2 (articleName) are set.
        if (seenFields and 3 != 3) throwMissingFieldException(seenFields, 3, desc)
        // The non-null assertions hold because the mask check above guarantees that both variables
        // were assigned.
        return CmsWebContentByWeblink(categoryName!!, articleName!!)
    }

    /**
     * Both elements are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: CmsWebContentByWeblink) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.categoryName)
        composite.encodeStringElement(desc, 1, value.articleName)
        composite.endStructure(desc)
    }

    /**
     * Returns the default, so no type-parameter serializers are added here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
