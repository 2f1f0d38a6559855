/*
 * Describes a link opened inside the app as an opened_url_internal DevEvent with both URLs.
 */
package ch.srf.android.tracking.devevent

data class OpenedUrlInternalEvent(
    val sourceUrl: String,
    val targetUrl: String,
) : DevEvent("opened_url_internal", parameters = mapOf("sourceUrl" to sourceUrl, "targetUrl" to targetUrl))
