package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

/**
 *
 *
 * Values: fussballwetter,grillwetter,waldbrand
 */
enum class MeteoMapIconSet(val value: kotlin.String) {
    /**
     * Gson reads and writes these lowercase names, not the constant names.
     */
    @SerializedName(value = "fussballwetter") FUSSBALLWETTER("fussballwetter"),
    @SerializedName(value = "grillwetter") GRILLWETTER("grillwetter"),
    @SerializedName(value = "waldbrand") WALDBRAND("waldbrand");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): kotlin.String? = if (data is MeteoMapIconSet) "$data" else null

        /**
         * Returns a valid [MeteoMapIconSet] for [data], null otherwise.
         */
        fun decode(data: Any?): MeteoMapIconSet? = data?.let {
          // Matches the constant itself or any value whose text equals a name ignoring case, e.g.
          // "Grillwetter" gives GRILLWETTER; anything else gives null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
