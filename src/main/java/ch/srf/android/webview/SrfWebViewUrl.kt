/*
 * Builds the https URI for a CMS web view resource from its host, an optional content-type
 * segment, the CMS id, the variant and the non-null query entries.
 */
package ch.srf.android.webview

import android.net.Uri
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.getCmsContentType

val WebViewResource.Cms.webViewUrl: Uri
    get() = Uri.Builder()
        .scheme("https")
        .authority(host.value)
        .also {
            // Only article and landing page types add a segment; any other type goes straight to
            // the id.
            when (urn.getCmsContentType()) {
                CmsContentType.ARTICLE -> it.appendPath("article")
                CmsContentType.LANDINGPAGE -> it.appendPath("landingpage")
                else -> {}
            }
        }
        .appendPath(urn.cmsNss.id)
        .appendPath(variant.value)
        .apply {
            query
                .mapNotNull { entry -> entry.value?.let { entry.key to it } }
                .forEach { (key, value) -> appendQueryParameter(key, value) }
        }
        .build()
