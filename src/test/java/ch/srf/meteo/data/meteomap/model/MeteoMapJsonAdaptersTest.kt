/*
 * Runs the map models' Moshi adapters directly on small JSON strings. Each adapter is built from a
 * Moshi instance, which supplies the adapters for any nested types.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The map API models' Moshi adapters on plain payloads. */
class MeteoMapJsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun anImageWithoutItsDarkVariantIsAMissingFieldError() {
        val error = assertThrows(JsonDataException::class.java) {
            MeteoMapImageJsonAdapter(moshi).fromJson("""{"light":"teaser-light.png"}""")
        }
        // The message names the missing JSON property and the path where it is missing, with $
        // meaning the root object.
        assertEquals("Required value 'dark' missing at $", error.message)
    }

    @Test
    fun aLegendSectionWithoutUnitAndDescriptionKeepsItsTitleAndScale() {
        // The section adapter gets its scale adapter from the Moshi it is given, so this second
        // Moshi registers MeteoMapLegendScaleJsonAdapter.
        val withScales = Moshi.Builder().add(MeteoMapLegendScale::class.java, MeteoMapLegendScaleJsonAdapter(moshi)).build()
        val section = MeteoMapLegendSectionJsonAdapter(withScales)
            .fromJson("""{"title":"Niederschlag","scale":[{"label":"1 mm","color":"#00ff00"}]}""")
        // The JSON has no unit and no description, yet the result equals a section built from only
        // its scale and title, so both fields fall back to their constructor defaults.
        assertEquals(MeteoMapLegendSection(listOf(MeteoMapLegendScale(label = "1 mm", color = "#00ff00")), title = "Niederschlag"), section)
    }

    @Test
    fun aSourceElementReadsAndWritesTheLowercaseType() {
        val adapter = MeteoMapMapSourceElementJsonAdapter(moshi)
        val json = """{"type":"text","text":"MeteoSchweiz","url":"https://example.com"}"""
        val element = adapter.fromJson(json)
        assertEquals(MeteoMapMapSourceElement.Type.TEXT, element?.type)
        // The round trip gives back the same text: the enum constant TEXT is written as lowercase
        // "text", with the fields in the same order.
        assertEquals(json, adapter.toJson(element))
    }
}
