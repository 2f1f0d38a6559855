/*
 * Marks whether a link is internal or external, tying each kind to a lowercase string that serves
 * both as Moshi's @Json name and in the companion's encode and decode helpers.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class AronLinkVariety(val value: String) {
    @Json(name = "internal")
    INTERNAL("internal"),

    @Json(name = "external")
    EXTERNAL("external");

    override fun toString(): String {
        return value;
    }

    companion object {
        fun encode(data: Any?): String? =
            if (data is AronLinkVariety) data.toString() else null

        /**
         * Matches on lowercased toString forms, so "INTERNAL", "Internal" or the enum constant
         * itself all give INTERNAL, while null or any unmatched value gives null.
         */
        fun decode(data: Any?): AronLinkVariety? {
            if (data == null) return null
            val dataString = data.toString().lowercase(Locale.ROOT)
            for (variety in AronLinkVariety.values()) {
                if (data === variety)
                    return variety
                val varietyString = variety.toString().lowercase(Locale.ROOT)
                if (dataString == varietyString) return variety
            }
            return null;
        }
    }
}
