/*
 * Gson model holding the image URL under the "480w" key, if present.
 */
package ch.srf.meteo.data

import com.google.gson.annotations.SerializedName

data class SrfImageVariations(
    @SerializedName("480w") val url480w: String?,
)
