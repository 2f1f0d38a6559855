package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

/**
 * Values: none,name,nameSlot1,nameSlot2,icon,wind,wind_rtr,wind_knots,temperature,temperature_rtr,cluster-icon-swimweather,cluster-icon-webcams
 */

enum class MeteoMapLocationView(val value: kotlin.String) {

    @SerializedName("none") NONE("none"),
    @SerializedName("name") NAME("name"),
    @SerializedName("nameSlot1") NAME_SLOT1("nameSlot1"),
    @SerializedName("nameSlot2") NAME_SLOT2("nameSlot2"),
    @SerializedName("icon") ICON("icon"),
    @SerializedName("wind") WIND("wind"),
    @SerializedName("wind_rtr") WIND_RTR("wind_rtr"),
    @SerializedName("wind_knots") WIND_KNOTS("wind_knots"),
    @SerializedName("temperature") TEMPERATURE("temperature"),
    @SerializedName("temperature_rtr") TEMPERATURE_RTR("temperature_rtr"),
    /**
     * A hyphen cannot appear in a Kotlin identifier, so the constant name spells it as MINUS while
     * the JSON value keeps the hyphen.
     */
    @SerializedName("cluster-icon-swimweather") CLUSTER_MINUS_ICON_MINUS_SWIMWEATHER("cluster-icon-swimweather"),
    @SerializedName("cluster-icon-webcams") CLUSTER_MINUS_ICON_MINUS_WEBCAMS("cluster-icon-webcams");

    /**
     * Override [toString()] to return the serialized value instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * encode returns the serialized value, because toString is overridden, and null for anything
     * that is not this enum.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is MeteoMapLocationView) "$data" else null

        /**
         * Returns a valid [MeteoMapLocationView] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): MeteoMapLocationView? = data?.let {
          // Matching is case-insensitive on the serialized value, so "WIND_RTR" and "wind_rtr"
          // both decode to WIND_RTR; non-string input is compared by its toString.
          val normalizedData = "$it".lowercase()
          // Returns null when nothing matches.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
