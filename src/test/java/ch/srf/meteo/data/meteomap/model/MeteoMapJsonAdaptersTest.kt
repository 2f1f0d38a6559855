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
    fun aSourceElementReadsAndWritesTheLowercaseType() {
        val adapter = MeteoMapMapSourceElementJsonAdapter(moshi)
        val json = """{"type":"text","text":"MeteoSchweiz","url":"https://example.com"}"""
        val element = adapter.fromJson(json)
        assertEquals(MeteoMapMapSourceElement.Type.TEXT, element?.type)
        assertEquals(json, adapter.toJson(element))
    }
}
