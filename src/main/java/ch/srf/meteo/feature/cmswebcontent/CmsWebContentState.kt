package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toAuthenticationItems

/**
 * The state of a CMS page, loading (CmsLoading), loaded (CmsContent) or not found
 * (CmsContentError).
 */
sealed interface CmsWebContentState

/** A loaded CMS page: its resource, the online status and title it came with, and the app info. */
data class CmsContent(
    val online: Boolean,
    val cmsResource: WebViewResource.Cms,
    val titleFallback: String?,
    val shouldCache: Boolean,
    val anchor: String?,
    val appInfo: AppInfo?,
    val openLink: String? = null,
) : CmsWebContentState, WebContentSource {
    override fun getResource(): WebViewResource = cmsResource
    override fun getTitle(): String? = titleFallback
    override fun hasTitleBar(): Boolean = online
    override fun isEnabled(): Boolean = true
}

/** No CMS page answers to the SEO address. */
data object CmsContentError : CmsWebContentState

// The state with the link a page asked to open.
fun WebContentSource.updateOpenLink(openLink: String?): WebContentSource =
    when (this) {
        is CmsContent -> copy(openLink = openLink)
        is CmsLoading -> copy(openLink = openLink)
        else -> this
    }

// A signed-in credential as the web view bridge reports it.
internal fun AuthCredential.toAuthenticationState(): AuthenticationState =
    AuthenticationState.Ready(listOf(this).toAuthenticationItems())

// CmsWebContentViewModel2 only holds it in a flow.
class WebViewIntent

// CmsWebContentViewModel2 only holds it in a flow.
class ChannelData
