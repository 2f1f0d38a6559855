package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronGameState(val value: String) {
    @Json(name = "planned")
    PLANNED(value = "planned"),

    @Json(name = "live")
    LIVE(value = "live"),

    @Json(name = "finished")
    FINISHED(value = "finished");

    /**
     * @return The enum value as a string.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Helper method to decode an enum value from it's serialized representation.
         *
         * @param data The serialized enum value.
         *
         * @return The enum value.
         */
        fun decode(data: Any?): AronGameState? {
            // Matches the enum instance itself, or any object whose toString equals a value
            // ignoring case; for example "LIVE" gives LIVE. Null and unknown input give null.
            if (data != null) {
                val dataString = data.toString().lowercase()

                for (value in AronGameState.values()) {
                    if (data === value) {
                        return value
                    }
                    if (dataString == value.toString().lowercase()) {
                        return value
                    }
                }
            }

            return null
        }

        /**
         * Helper method to encode an enum value for it's serialized representation.
         *
         * @param data The enum value.
         *
         * @return The serialized value, or null if data is not an AronGameState.
         */
        fun encode(data: Any?): String? {
            if (data is AronGameState) {
                return data.toString()
            }

            return null
        }
    }
}
