/*
 * Describes a URL with no handler as an unhandled_url DevEvent carrying source and target.
 */
package ch.srf.android.tracking.devevent

data class UnhandledUrlEvent(
    val sourceUrl: String,
    val targetUrl: String,
) : DevEvent("unhandled_url", parameters = mapOf("sourceUrl" to sourceUrl, "targetUrl" to targetUrl))
