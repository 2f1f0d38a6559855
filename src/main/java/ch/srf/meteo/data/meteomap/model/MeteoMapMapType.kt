/*
 * Defines the two map types as an enum whose JSON strings come from SerializedName, with helpers
 * that turn a value into its string and back.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

/**
 * Maptype of the mapgroup.
 *
 * Values: CH,EUROPE
 */

enum class MeteoMapMapType(val value: String) {

  @SerializedName("ch") CH("ch"),
  @SerializedName("europe") EUROPE("europe");

  override fun toString(): String = value

    companion object {
        fun encode(data: kotlin.Any?): kotlin.String? = when(data) {
            is MeteoMapMapType -> "$data"
            else -> null
        }

        /**
         * Matches on the lowercased string form, so "Europe" or EUROPE itself yields EUROPE, while
         * null or any unknown input yields null.
         */
        fun decode(data: kotlin.Any?): MeteoMapMapType? = data?.let {
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }

}
