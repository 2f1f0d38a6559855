/*
 * Checks how MapTeaserConfig turns a JSON teaser list from the remote config into visible, grouped
 * teasers, and how it handles JSON it cannot read. Each test gets a fresh AppConfig in setUp. Each
 * test then calls configure, which writes the JSON as a remote config default, waits until the
 * default can be read back, and builds MapTeaserConfig over it. Every failure the config reports
 * lands in reported, so tests can count the reports.
 */
package ch.srf.meteo.data.mapteaser

import android.os.Looper
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.ErrorReporter
import ch.srf.meteo.data.mapteaser.model.MapTeaserType
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.testConfigManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map teasers of home and the maps tab, read from the remote config. */
@RunWith(RobolectricTestRunner::class)
class MapTeaserConfigTest {
    /**
     * Fills with each throwable the reporter in configure receives. JUnit builds a new instance
     * per test, so every test starts with an empty list.
     */
    private val reported = mutableListOf<Throwable>()
    private lateinit var config: AppConfig

    @Before
    fun setUp() {
        // Uses the PROD environment, which is why configure writes its JSON under the key with the
        // _prod suffix.
        config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
    }

    private fun configure(teasersJson: String): MapTeaserConfig {
        val remoteConfig = config.repository.firebaseConfig
        // Setting defaults is asynchronous. The loop below idles Robolectric's main looper until
        // getString returns the new JSON, and gives up after ten seconds.
        remoteConfig.setDefaultsAsync(mapOf("mapTeasersConfig_prod" to teasersJson))
        val end = System.currentTimeMillis() + 10_000
        while (remoteConfig.getString("mapTeasersConfig_prod") != teasersJson && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return MapTeaserConfig(config, "https://cms.test", object : ErrorReporter {
            override fun report(throwable: Throwable) {
                reported += throwable
            }
        })
    }

    /**
     * Builds one teaser object in which only the title, visibility and collection vary. A null
     * collection is written as JSON null; any other value is written as a quoted string, e.g.
     * "collectionTitle":"Schweiz".
     */
    private fun teaser(title: String, visible: Boolean, collection: String?) =
        """{"type":"map","region":"ch","title":"$title","teaserImageLightPath":"/light.png",""" +
            """"teaserImageDarkPath":"/dark.png","detailPageUrn":"urn:srf:meteo:mapgroup:7","visible":$visible,""" +
            """"collectionTitle":${collection?.let { "\"$it\"" } ?: "null"}}"""

    @Test
    fun hiddenTeasersAreLeftOutAndTheRestGroupedByCollectionInFirstAppearanceOrder() {
        val mapTeasers = configure(
            "[" + listOf(
                teaser("Pollen", true, "Schweiz"),
                teaser("Webcams", false, "Schweiz"),
                teaser("Isobaren", true, null),
                teaser("Schneedaten", true, "Schweiz"),
            ).joinToString(",") + "]"
        )

        val groups = mapTeasers.groups

        // Webcams is hidden, so it is dropped. Schneedaten joins Pollen under Schweiz even though
        // Isobaren comes between them. The teaser with no collection forms a second group whose
        // title is null. Every teaser has the same type field, so the expected types rest on the
        // titles.
        assertEquals(listOf("Schweiz", null), groups.map { it.title?.value })
        assertEquals(
            listOf(listOf(MapTeaserType.POLLEN, MapTeaserType.SCHNEE), listOf(MapTeaserType.EURO_ISOBAREN)),
            groups.map { group -> group.teasers.map { it.type } },
        )
        assertEquals("https://cms.test/light.png", groups[0].teasers[0].lightImage.value.toString())
    }

    @Test
    fun anUnreadableConfigGivesNoTeasersAndIsReported() {
        // This object has only a title, so the list cannot be read. The expected result is no
        // teasers and exactly one report.
        val mapTeasers = configure("""[{"title":"Pollen"}]""")

        assertEquals(emptyList<Any>(), mapTeasers.teasers)
        assertEquals(1, reported.size)
    }
}
