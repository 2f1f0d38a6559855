/*
 * Lists the collection layouts the JSON may name, each tied to its wire string. Moshi maps
 * constants through their @Json names, while decode and encode convert loosely typed values;
 * decode returns the matching constant or null, and encode returns the wire string only for an
 * actual constant.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronCollectionType(val value: String) {
    @Json(name = "standard") STANDARD("standard"),
    @Json(name = "swipeable") SWIPEABLE("swipeable"),
    @Json(name = "hero") HERO("hero"),
    @Json(name = "duo") DUO("duo"),
    @Json(name = "compact") COMPACT("compact"),
    @Json(name = "compact-swipeable") COMPACT_MINUS_SWIPEABLE("compact-swipeable"),
    @Json(name = "dense-swipeable") DENSE_MINUS_SWIPEABLE("dense-swipeable"),
    @Json(name = "highlight") HIGHLIGHT("highlight"),
    @Json(name = "micro") MICRO("micro"),
    @Json(name = "borderless") BORDERLESS("borderless"),
    @Json(name = "static") STATIC("static"),
    @Json(name = "list") LIST("list"),
    @Json(name = "audio") AUDIO("audio"),
    @Json(name = "audio-swipeable") AUDIO_MINUS_SWIPEABLE("audio-swipeable");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value
    companion object {
        fun decode(data: Any?): AronCollectionType? {
            if(data != null){
                // accepts either an enum instance or its value, case-insensitively
                val normalized = data.toString().lowercase()
                // Checks constants in declaration order against the lowercased input; for example
                // "Compact-Swipeable" becomes "compact-swipeable" and returns
                // COMPACT_MINUS_SWIPEABLE, while text that matches no wire string falls through.
                values().forEach {
                    if(data === it){
                        return it
                    } else if(normalized == it.toString().lowercase()){
                        // Return early if there's a match
                        return it
                    }
                }
            }
            return null
        }

        /**
         * Non-enum input, including a plain string such as "hero", yields null rather than being
         * checked.
         */
        fun encode(data: Any?): String? =
            if(data is AronCollectionType)
                data.toString()
            else null
    }
}
