/*
 * Serves map tiles by downloading images over HTTP with an injected OkHttpClient. getTile asks
 * getTileUrl whether the tile is allowed. If it is, getImageUrl builds the address from a string
 * held in prefs. Tiles that are rejected, or whose response fails, become NO_TILE. An IOException
 * gives null.
 */
package ch.srf.meteo.map

import ch.srf.meteo.App
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import maps.wrapper.LatLngBounds
import maps.wrapper.Tile
import maps.wrapper.TileProvider
import okhttp3.OkHttpClient
import okhttp3.Request

class SRFUrlTileProvider(private val countryName: String, private val latLngBounds: LatLngBounds) : TileProvider {

    init {
        // Injection in init sets client before any getTile call can read the lateinit field.
        App.getAppComponent().inject(this)
    }

    companion object {
        private const val ZOOM_LEVEL_7 = 7
        private const val LOWER_X_BOUNDS = 66
        private const val HIGHER_X_BOUNDS = 67
        private const val LOWER_Y_BOUNDS = 44
        private const val HIGHER_Y_BOUNDS = 45
        private const val TILE_LENGTH = 512
    }

    @Inject
    lateinit var client: OkHttpClient

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {

        // When no URL is allowed, no request is made.
        val tileUrl = getTileUrl(x, y, zoom) ?: return TileProvider.NO_TILE

        val request = Request.Builder()
                .url(tileUrl)
                .build()

        return try {
            client.newCall(request).execute().use { response ->
                response.body?.takeIf { response.isSuccessful }?.let {
                    Tile(TILE_LENGTH, TILE_LENGTH, it.bytes())
                } ?: run {
                    TileProvider.NO_TILE
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On a network error the result is null, unlike the NO_TILE returned for rejected
            // tiles.
            null
        }
    }

    private fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {

        return when {
            // The Int zoom is widened to compare with the Float literals. Only zooms 6 through 12
            // are served.
            zoom < 6f || zoom > 12f -> null
            // At zoom 7, latLngBounds is ignored. Only the four tiles with x 66–67 and y 44–45 are
            // served.
            zoom == ZOOM_LEVEL_7 -> {
                if ((x == LOWER_X_BOUNDS || x == HIGHER_X_BOUNDS) && y >= LOWER_Y_BOUNDS && y <= HIGHER_Y_BOUNDS) {
                    getImageUrl(countryName, x, y, zoom)
                } else {
                    null
                }
            }
            // At the other zooms a MapBounds is built on every call and filters tiles against
            // latLngBounds.
            MapBounds(latLngBounds, zoom).isPointOutsideBounds(x, y) -> null
            else -> getImageUrl(countryName, x, y, zoom)
        }
    }

    /**
     * A malformed string yields null, which getTile turns into NO_TILE.
     */
    private fun getImageUrl(country: String, x: Int, y: Int, zoom: Int) = try {
        URL(App.getAppComponent().prefs.getMapImage(country, x, y, zoom))
    } catch (e: MalformedURLException) {
        null
    }
}
