/*
 * Gives the bridge the web view's status as a flow.
 */
package ch.srf.android.webview.bridge

import ch.srf.android.webview.WebViewStatus
import kotlinx.coroutines.flow.Flow

internal interface WebViewStatusListener {
    val status: Flow<WebViewStatus>
}
