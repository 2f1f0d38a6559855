/*
 * Loads the rain map through GetMapData, which uses the map API client's MeteoMapsApi service
 * against the server that ApiServerRule runs for each test. The client's base URL comes from the
 * system property named by ApiClient.baseUrlKey. Errors go to a listener that collects into
 * reported.
 */
package ch.srf.meteo.data.remote

import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.map.usecase.GetMapData
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The rain map's layers and timeline through GetMapData and the map API client, from the replacement server. */
class MapApiServerTest {

    @get:Rule
    val apiServer = ApiServerRule()
    private val reported = mutableListOf<Throwable>()
    private val getMapData = GetMapData(
        ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java),
        NetworkListener { reported += it },
    )

    /**
     * Builds the URN of a map group, using the MAPGROUP content type, from its id.
     */
    private fun group(id: String) = UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAPGROUP, id))

    @Test
    fun rainMapHasAnImageLayerForEveryTimelineFrame() = runBlocking {
        val map = getMapData(group("precip"))!!
        assertEquals(8, map.maxZoom)
        assertEquals(9, map.timeLineFrames.size)
        // Each of the nine frames carries exactly one layer.
        assertTrue(map.timeLineFrames.all { it.layers.size == 1 })
        assertEquals(listOf("leicht", "mässig", "stark"), map.legend.sections.single().scale.map { it.label })
        val image = map.timeLineFrames.first().layers.single().uri.toString()
        // Requests the first frame's image URL directly, to check that the server serves a PNG
        // there. use closes the response afterwards.
        OkHttpClient().newCall(Request.Builder().url(image).build()).execute().use {
            assertEquals("image/png", it.header("Content-Type"))
        }
    }

    @Test
    fun unknownGroupIsReportedAndGivesNoMap() = runBlocking {
        // An unknown group gives null instead of throwing, and it is reported exactly once.
        assertNull(getMapData(group("none")))
        assertEquals(1, reported.size)
    }
}
