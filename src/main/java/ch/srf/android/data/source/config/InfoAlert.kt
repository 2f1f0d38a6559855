/*
 * Holds an alert's content; the link and dismiss text may be absent.
 */
package ch.srf.android.data.source.config

data class InfoAlert(
    val title: String,
    val message: String,
    val link: DisplayableUrl?,
    val dismissText: String?,
    val quitsApp: Boolean,
)
