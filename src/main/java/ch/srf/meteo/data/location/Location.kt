/*
 * Describes one localized name record for a place, with Gson mapping each JSON key to a property.
 * Every constructor argument has a default, so a record can be built with no arguments. The class
 * is open so that SearchWeatherLocation can extend it.
 */
package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName
import de.obvovan.lib.backend.dataset.BasicDO
import java.io.Serializable

open class Location(
        @SerializedName("location_id")
        val locId: Long = 0,
        @SerializedName("type")
        val locType: String? = null,
        @SerializedName("poi_type")
        val locPoiType: PoiType? = null,
        @SerializedName("language")
        val langCode: Int = 0,
        @SerializedName("translation_type")
        val translationType: String? = null,
        @SerializedName("name")
        val locName: String? = null,
        @SerializedName("district")
        val district: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("province")
        val province: String? = null,
        @SerializedName("inhabitants")
        val inhabitantsCount: Int = 0,
        @SerializedName("height")
        val locHeight: Int = 0,
        @SerializedName("ch")
        val ch: Boolean = false
) : BasicDO(), Serializable {
    companion object {
        /**
         * findBestMatchingLocation compares langCode against this value to pick the preferred
         * record first.
         */
        const val LANG_CODE_DE = 49
        const val LOCATION_TYPE_CITY = "city"
        const val LOCATION_TYPE_MOUNTAIN = "MOUNTAIN"
        /**
         * Used as the second choice, checked only after no German record is found.
         */
        const val TRANSLATION_TYPE_ORIG = "orig"
    }

}
