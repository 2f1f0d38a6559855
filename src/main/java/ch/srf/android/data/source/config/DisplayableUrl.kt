/*
 * Pairs visible link text with the URI it stands for.
 */
package ch.srf.android.data.source.config

import java.net.URI

data class DisplayableUrl(val text: String, val url: URI)
