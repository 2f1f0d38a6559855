/*
 * Value type pairing an id with a latitude and longitude.
 */
package ch.srf.android.webview

data class Location(val id: String, val latitude: Double, val longitude: Double)
