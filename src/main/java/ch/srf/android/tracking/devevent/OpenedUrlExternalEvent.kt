/*
 * Describes a link opened outside the app as an opened_url_external DevEvent with both URLs.
 */
package ch.srf.android.tracking.devevent

data class OpenedUrlExternalEvent(
    val sourceUrl: String,
    val targetUrl: String,
) : DevEvent("opened_url_external", parameters = mapOf("sourceUrl" to sourceUrl, "targetUrl" to targetUrl))
