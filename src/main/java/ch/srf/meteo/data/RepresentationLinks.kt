/*
 * Gson model holding a permalink URL and a web view URL, either nullable.
 */
package ch.srf.meteo.data

import com.google.gson.annotations.SerializedName

data class RepresentationLinks(
    @SerializedName("permalink") val permalinkUrl: String?,
    @SerializedName("webview") val webViewUrl: String?,
)
