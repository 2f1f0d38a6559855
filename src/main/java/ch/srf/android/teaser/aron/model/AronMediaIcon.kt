/*
 * Lists the media icon kinds a teaser can carry, each tied to the lowercase string used for it in
 * JSON and in encode and decode.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

// all elements are marked with a corresponding @Json(name=) tag
@JsonClass(generateAdapter = false)
enum class AronMediaIcon(val value: String) {
    @Json(name = "video")
    VIDEO("video"),

    @Json(name = "audio")
    AUDIO("audio"),

    @Json(name = "image")
    IMAGE("image"),

    @Json(name = "")
    EMPTY("")

    ;

    override fun toString(): String {
        return value;
    }

    companion object {
        /**
         * Returns the string form only for an AronMediaIcon instance, and null for anything else.
         */
        fun encode(data: Any?): String? =
            if (data is AronMediaIcon) data.toString() else null

        /**
         * Compares lowercased toString forms, so any object whose string is "Video" maps to VIDEO,
         * while null and unmatched values give null.
         */
        fun decode(data: Any?): AronMediaIcon? {
            if (data == null) return null
            val dataString = data.toString().lowercase(Locale.ROOT)
            for (icon in AronMediaIcon.values()) {
                if (data === icon)
                    return icon
                val iconString = icon.toString().lowercase(Locale.ROOT)
                if (dataString == iconString) return icon
            }
            return null
        }
    }
}
