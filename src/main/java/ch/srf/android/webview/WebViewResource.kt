/*
 * Identifies the page a web view loads. It is either a CMS page with a host, variant and query
 * parameters, or a SwissTxt page with a host.
 */
package ch.srf.android.webview

import android.os.Parcelable
import ch.srf.android.network.UrnResource
import kotlinx.parcelize.Parcelize

sealed interface WebViewResource : Parcelable {
    /**
     * Each case narrows this to its own URN subtype.
     */
    val urn: UrnResource

    @Parcelize
    data class Cms(
        override val urn: UrnResource.Srf,
        val host: CmsHost,
        val variant: WebViewVariant = WebViewVariant.Standard,
        val query: Map<String, String> = emptyMap()
    ) : WebViewResource

    @Parcelize
    data class SwissTxt(
        override val urn: UrnResource.SwissTxt,
        val host: SwissTxtHost,
    ) : WebViewResource
}
