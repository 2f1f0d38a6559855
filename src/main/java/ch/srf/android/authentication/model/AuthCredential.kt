/*
 * Immutable value holding a client id, access token, sub and refresh token.
 */
package ch.srf.android.authentication.model

data class AuthCredential(val clientId: String, val accessToken: String, val sub: String, val refreshToken: String)
