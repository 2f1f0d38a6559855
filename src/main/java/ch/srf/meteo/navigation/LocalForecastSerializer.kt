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
 * Serializer of [LocalForecast] in the form the serialization plugin writes (the build runs no plugin):
 * elements by index, a bit mask of the elements read, defaults for optional ones.
 */
@OptIn(InternalSerializationApi::class)
object LocalForecastSerializer : GeneratedSerializer<LocalForecast> {

    /**
     * Two elements: locationId at index 0, required, and initialHour at index 1, optional and
     * nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ch.srf.meteo.navigation.Route.LocalForecast", this, 2).apply {
            addElement("locationId", false)
            addElement("initialHour", true)
        }

    /**
     * In descriptor order: a plain string serializer, then a nullable one for initialHour.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): LocalForecast {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 1 marks locationId as read and bit 2 marks initialHour.
        var seenFields = 0
        var locationId: String? = null
        var initialHour: String? = null
        var reading = true
        while (reading) {
            // Elements may arrive in any order. An index other than 0 or 1 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    locationId = composite.decodeStringElement(desc, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    // The current value is passed as the old value. An explicit null stays null,
                    // and an absent element leaves initialHour null.
                    initialHour = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), initialHour)
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Required elements: a missing one throws, as the plugin's serializers do.
        if (seenFields and 1 != 1) throwMissingFieldException(seenFields, 1, desc)
        // locationId!! holds because the check above throws when bit 1 is unset. Example: input
        // with only initialHour gives mask 2, and 2 and 1 is 0, so the missing-field exception is
        // thrown. Input with only locationId "abc" gives LocalForecast("abc", null).
        return LocalForecast(locationId!!, initialHour)
    }

    override fun serialize(encoder: Encoder, value: LocalForecast) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // locationId is always written. initialHour is written only when it is non-null or the
        // encoder asks for defaults, so LocalForecast("abc", null) encodes with locationId alone.
        composite.encodeStringElement(desc, 0, value.locationId)
        if (composite.shouldEncodeElementDefault(desc, 1) || value.initialHour != null) composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.initialHour)
        composite.endStructure(desc)
    }
}
