package ch.srf.meteo.data.remote

import apiserver.ApiServer
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.meteomap.model.MeteoMapTileLayer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The map API client (Gson models) against the replacement server: groups, maps, frames, tiles. */
class MapApiServerTest {

    private val server = ApiServer.start().also { it.pointAppHere() }
    private val api = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey))
        .createService(MeteoMapsApi::class.java)

    @After
    fun stop() = server.close()

    @Test
    fun rainMapHasOneTileLayerFramePerTimelineEntry() = runBlocking {
        val groups = api.getMapgroups().body()!!
        val rain = groups.propertyEntries.first { it.name == "rain" }
        val group = api.getMapgroup("urn:meteo:mapgroup:rain").body()!!
        assertEquals(rain.title, group.title)
        val first = api.getMapgroupMaps("urn:meteo:mapgroup:rain").body()!!.propertyEntries.first()
        val map = api.getMap("urn:meteo:mapgroup:rain", first.urn).body()!!
        val timeline = map.mapData.timeline!!
        val layer = map.mapData.layers!!.single().actualInstance as MeteoMapTileLayer
        assertEquals(timeline.size, layer.data.size)
        val tile = layer.data.first().url.replace("{z}", "3").replace("{x}", "4").replace("{y}", "2")
        OkHttpClient().newCall(Request.Builder().url(tile).build()).execute().use {
            assertEquals("image/png", it.header("Content-Type"))
            assertTrue(it.body!!.bytes().size > 8)
        }
    }

    @Test
    fun unknownGroupIsNotFound() = runBlocking {
        assertEquals(404, api.getMapgroup("urn:meteo:mapgroup:none").code())
    }
}
