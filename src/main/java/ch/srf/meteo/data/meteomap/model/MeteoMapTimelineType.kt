/*
 * Lists the timeline display modes, each stored in JSON as the lower-case string given by
 * @SerializedName and returned by toString, encode and decode.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

/**
 * Values: none,buttons,slider,combo,slider_animated,slider_segmented,radar_1h,radar_48h
 */
enum class MeteoMapTimelineType (val value: kotlin.String) {

    @SerializedName("none") NONE("none"),
    @SerializedName("buttons") BUTTONS("buttons"),
    @SerializedName("slider") SLIDER("slider"),
    @SerializedName("combo") COMBO("combo"),
    @SerializedName("slider_animated") SLIDER_ANIMATED("slider_animated"),
    @SerializedName("slider_segmented") SLIDER_SEGMENTED("slider_segmented"),
    @SerializedName("radar_1h") RADAR_1H("radar_1h"),
    @SerializedName("radar_48h") RADAR_48H("radar_48h");

    override fun toString(): kotlin.String {
        return value
    }

    companion object {

        /**
         * Returns the wire string only for an instance of this enum; anything else, including
         * null, gives null.
         */
        fun encode(data: kotlin.Any?): kotlin.String? {
            if (data is MeteoMapTimelineType) {
                return "$data"
            }
            return null
        }

        fun decode(data: kotlin.Any?): MeteoMapTimelineType? {
            data ?: return null
            // A match is either the constant itself or text equal to its value ignoring case, e.g.
            // "Radar_1H" lowercases to radar_1h and gives RADAR_1H; any other input gives null.
            val normalizedData = "$data".lowercase()
            values().firstOrNull {
                it == data || "$it".lowercase() == normalizedData
            }?.let {
                return it
            }
            return null
        }
    }
}
