package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronBusinessUnit(val value: String) {
    @Json(name = "srf") SRF("srf"),
    @Json(name = "rtr") RTR("rtr"),
    @Json(name = "rts") RTS("rts"),
    @Json(name = "rti") RTI("rti"),
    @Json(name = "swi") SWI("swi");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value
    companion object {
        /**
         * Matches an instance by identity or any value whose toString equals a constant's value
         * ignoring case, e.g. "SRF" gives SRF; null or no match gives null.
         */
        fun decode(data: Any?): AronBusinessUnit? {
            if(data != null){
                // accepts either an enum instance or its value, case-insensitively
                val normalized = data.toString().lowercase()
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
         * Anything but an AronBusinessUnit, even a matching string, gives null.
         */
        fun encode(data: Any?): String? =
            if(data is AronBusinessUnit)
                data.toString()
            else null
    }
}
