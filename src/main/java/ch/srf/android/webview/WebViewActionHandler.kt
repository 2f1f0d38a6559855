package ch.srf.android.webview

import android.webkit.WebView

/**
 * Executes a [WebViewAction] on a [WebView].
 */
internal suspend fun WebView.handleAction(action: WebViewAction) = act(action)
