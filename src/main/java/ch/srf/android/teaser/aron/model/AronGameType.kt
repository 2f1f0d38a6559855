package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronGameType(val value: String) {
    @Json(name = "race")
    RACE(value = "race"),

    @Json(name = "game")
    GAME(value = "game");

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
        fun decode(data: Any?): AronGameType? {
            // Accepts the enum instance itself or a case-insensitive match on its value, so "Race"
            // gives RACE. Null or any other text gives null.
            if (data != null) {
                val dataString = data.toString().lowercase()

                for (value in AronGameType.values()) {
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
         * @return The serialized value, or null if data is not an AronGameType.
         */
        fun encode(data: Any?): String? {
            if (data is AronGameType) {
                return data.toString()
            }

            return null
        }
    }
}
