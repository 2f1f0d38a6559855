/*
 * Builds places from hand-made name entries and checks which entry a place's name comes from. It
 * also checks how WeatherLocationResult words the title and subtitle of a mountain found in
 * search.
 */
package ch.srf.meteo.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.R
import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.data.location.Location
import ch.srf.meteo.data.location.PoiType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the older screens name a place: the name entry they pick and the search result lines. */
@RunWith(RobolectricTestRunner::class)
class OldPlaceNamesTest {

    /**
     * Every entry has id 1, province BE, country Schweiz and height 540. Only an entry of the
     * mountain type gets a PoiType.
     */
    private fun name(lang: Int, translation: String, type: String, text: String, district: String? = null) =
        Location(locId = 1, locType = type, langCode = lang, translationType = translation, locName = text,
            district = district, country = "Schweiz", province = "BE", locHeight = 540, ch = true,
            locPoiType = if (type == Location.LOCATION_TYPE_MOUNTAIN) PoiType(3, "MOUNTAIN") else null)

    /**
     * Wraps the entries, in the order given, in one place with fixed region fields.
     */
    private fun place(vararg names: Location) =
        GeoLocation("3000", 46.95, 7.44, "BER", 11, "Bern Region", "Bern", names.toList())

    @Test
    fun germanNameWinsOverTheOriginal() {
        // The German entry comes after the original, so taking the first entry would give Berne
        // and fail.
        val place = place(name(33, Location.TRANSLATION_TYPE_ORIG, "city", "Berne"), name(Location.LANG_CODE_DE, "translation", "city", "Bern"))
        assertEquals("Bern", place.name)
    }

    @Test
    fun withoutGermanTheOriginalNameIsUsed() {
        // Neither entry is German and the original comes second, so list order alone would give
        // Berna.
        val place = place(name(39, "translation", "city", "Berna"), name(33, Location.TRANSLATION_TYPE_ORIG, "city", "Berne"))
        assertEquals("Berne", place.name)
    }

    @Test
    fun searchResultOfAMountainShowsHeightAndDistrict() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        val result = WeatherLocationResult(ctx, place(name(Location.LANG_CODE_DE, Location.TRANSLATION_TYPE_ORIG, Location.LOCATION_TYPE_MOUNTAIN, "Gurten", "Bern-Mittelland")))
        // The expected texts are built from the same string resources, with Gurten and height 540,
        // so only the arguments are checked and not the wording.
        assertEquals(ctx.getString(R.string.search_quicklink_title_mountain, "Gurten", 540), result.title)
        assertEquals(ctx.getString(R.string.search_quicklink_subtitle_district_province_country, "Bern-Mittelland", "BE", "Schweiz"), result.subTitle)
    }
}
