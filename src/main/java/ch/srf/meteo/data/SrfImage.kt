/*
 * Gson model for an image whose size variations may be absent.
 */
package ch.srf.meteo.data

import com.google.gson.annotations.SerializedName

data class SrfImage(
    @SerializedName("variations") val variations: SrfImageVariations?,
)
