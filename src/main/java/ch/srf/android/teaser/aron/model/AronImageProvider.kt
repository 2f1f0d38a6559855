package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronImageProvider(val value: String) {
    @Json(name = "rokka")
    ROKKA(value = "rokka"),

    @Json(name = "rokka_eaw")
    ROKKA_EAW(value = "rokka_eaw"),

    @Json(name = "il")
    IL(value = "il"),

    @Json(name = "tvp")
    TVP(value = "tvp");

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
        fun decode(data: Any?): AronImageProvider? {
            // The whole string is compared, so "ROKKA_EAW" gives ROKKA_EAW and "rokka" gives
            // ROKKA. A prefix or an extra suffix gives null.
            if (data != null) {
                val dataString = data.toString().lowercase()

                for (value in AronImageProvider.values()) {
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
         * @return The serialized value, or null if data is not an AronImageProvider.
         */
        fun encode(data: Any?): String? {
            // Returns the wire name, so ROKKA_EAW becomes "rokka_eaw".
            if (data is AronImageProvider) {
                return data.toString()
            }

            return null
        }
    }
}
