/*
 * Pairs an access token with its client id; both fields are required.
 */
package ch.srf.android.webview.bridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationItem(
    val accessToken: String,
    val clientId: String
)
