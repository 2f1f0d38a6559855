/*
 * Composes the map pieces on their own in a Robolectric activity: map teaser tiles with and
 * without the new label, a rain map with no data, and the style URL for light and dark mode. Each
 * test sets content on a new activity and looks for text nodes, using the same string resources
 * the composables show. The style test runs two compositions and switches the device qualifiers to
 * night between them.
 */
package ch.srf.meteo.feature.common.map

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.meteo.R
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.mapteaser.model.MapTeaserDarkImage
import ch.srf.meteo.data.mapteaser.model.MapTeaserLightImage
import ch.srf.meteo.data.mapteaser.model.MapTeaserRegion
import ch.srf.meteo.data.mapteaser.model.MapTeaserTitle
import ch.srf.meteo.data.mapteaser.model.MapTeaserType
import ch.srf.meteo.data.mapteaser.model.RegionType
import ch.srf.meteo.feature.maps.MapBoundsConstants
import ch.srf.meteo.feature.rain.RainMap
import java.net.URI
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The map tiles as the maps catalogue and the rain map compose them. */
@RunWith(RobolectricTestRunner::class)
class MapComposablesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built while the test instance is created, so each test has its own resumed activity to set
     * content on.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * The two teasers differ only in isNew; the type is the first enum entry, and the title text
     * is what the tests look for.
     */
    private fun teaser(isNew: Boolean) = MapTeaser(
        MapTeaserType.entries.first(),
        MapTeaserTitle("Temperatur"),
        MapTeaserRegion(RegionType.SWITZERLAND),
        isNew,
        true,
        null,
        MapTeaserLightImage(URI("http://localhost/teaser/light.png")),
        MapTeaserDarkImage(URI("http://localhost/teaser/dark.png")),
        UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAPGROUP, "temperature")),
    )

    @Test
    fun aNewMapTeaserCarriesTheNewLabelBesideItsTitle() {
        // A no-op click handler and Instant.EPOCH as the time; only the texts are checked.
        activity.setContent { MapTeaserTile(teaser(isNew = true), Instant.EPOCH, Modifier) {} }

        compose.onNodeWithText("Temperatur").assertExists()
        // The label is looked up from resources, so the check holds in any locale Robolectric runs
        // with.
        compose.onNodeWithText(activity.getString(R.string.rain_maps_new_label)).assertExists()
    }

    @Test
    fun anOlderMapTeaserHasNoNewLabel() {
        activity.setContent { MapTeaserTile(teaser(isNew = false), Instant.EPOCH, Modifier) {} }

        compose.onNodeWithText("Temperatur").assertExists()
        compose.onNodeWithText(activity.getString(R.string.rain_maps_new_label)).assertDoesNotExist()
    }

    @Test
    fun aRainMapWithoutFramesShowsTheUnavailableMessage() {
        activity.setContent {
            RainMap(
                null,
                MapUiSettings(zoomLimit = ZoomLimit(8.0), bounds = MapBoundsConstants.switzerlandBounds),
                false,
                Modifier,
                false,
                false,
                favorites = emptyList(),
            )
        }

        compose.onNodeWithText(activity.getString(R.string.rain_unavailable_message)).assertExists()
    }

    @Test
    fun theMapStyleComesFromTheCmsHostAndItsDarkVariantInDarkMode() {
        // Captured by the composition; waitForIdle makes sure the lambda has run before the value
        // is read.
        var light = ""
        activity.setContent { light = getMapStyleUrl("cms.weather.example").value }
        compose.waitForIdle()
        // Adds the night qualifier to the configuration; the first activity was composed before
        // this, so a second activity is built to compose in dark mode.
        RuntimeEnvironment.setQualifiers("+night")
        var dark = ""
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { dark = getMapStyleUrl("cms.weather.example").value }
        compose.waitForIdle()

        assertEquals("https://cms.weather.example/meteo/map/tiles/styles/srf_meteo_ch/style.json", light)
        assertEquals("https://cms.weather.example/meteo/map/tiles/styles/srf_meteo_ch_dark/style.json", dark)
    }
}
