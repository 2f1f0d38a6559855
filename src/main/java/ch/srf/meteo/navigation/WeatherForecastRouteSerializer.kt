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
 * Serializer of [WeatherForecast] in the form the serialization plugin writes (the build runs no plugin):
 * elements by index, a bit mask of the elements read, defaults for optional ones.
 */
@OptIn(InternalSerializationApi::class)
object WeatherForecastRouteSerializer : GeneratedSerializer<WeatherForecast> {

    /**
     * Three elements, each marked optional. A decoder accepts input with any of them missing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ch.srf.meteo.navigation.Route.WeatherForecast", this, 3).apply {
            addElement("year", true)
            addElement("month", true)
            addElement("day", true)
        }

    /**
     * The order must match the element indices 0, 1 and 2 in the descriptor: year, month and day,
     * each a nullable string.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): WeatherForecast {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bits 1, 2 and 4 stand for year, month and day. All elements are optional, so no
        // missing-field check follows.
        var seenFields = 0
        var year: String? = null
        var month: String? = null
        var day: String? = null
        var reading = true
        while (reading) {
            // DECODE_DONE ends the loop. An index outside 0 to 2 throws UnknownFieldException
            // instead of being skipped.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The previous value, null on first read, is passed as the old value. An
                    // explicit null in the input stays null.
                    year = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), year)
                    seenFields = seenFields or 1
                }
                1 -> {
                    month = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), month)
                    seenFields = seenFields or 2
                }
                2 -> {
                    day = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), day)
                    seenFields = seenFields or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closed after the loop has consumed every element, as the decoder requires before the
        // result is built.
        composite.endStructure(desc)
        // Absent elements keep their null start value; for example, input with only a year gives
        // WeatherForecast(year, null, null).
        return WeatherForecast(year, month, day)
    }

    override fun serialize(encoder: Encoder, value: WeatherForecast) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // An element is written when the encoder asks for defaults or the value is non-null. When
        // shouldEncodeElementDefault is false, a null month is omitted and decodes back to null.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.year != null) composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.year)
        if (composite.shouldEncodeElementDefault(desc, 1) || value.month != null) composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.month)
        if (composite.shouldEncodeElementDefault(desc, 2) || value.day != null) composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.day)
        composite.endStructure(desc)
    }
}
