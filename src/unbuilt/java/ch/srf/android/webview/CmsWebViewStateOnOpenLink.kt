/*
 * Builds an OpenLinkRequest from the given Uri and emits it on _events inside an OpenLinkEvent.
 */
package ch.srf.android.webview

import android.net.Uri
import ch.srf.android.webview.bridge.OpenLinkRequest

internal suspend fun CmsWebViewState.openLink(uri: Uri) {
    val request = OpenLinkRequest(uri = uri)
    _events.emit(OpenLinkEvent(request))
}
