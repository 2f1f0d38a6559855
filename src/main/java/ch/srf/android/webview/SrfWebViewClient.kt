/*
 * Passes WebView callbacks on to SrfWebViewState: load start and finish, errors sorted into
 * resource, HTTP and SSL cases, and link navigations. rememberWebViewClient keeps one client for
 * each pair of state and listener across recompositions.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.srf.android.network.NetworkListener

/**
 * Reports the page's load steps and errors to the state, and hands every link the page opens to
 * the state's link handling instead of loading it in the web view.
 */
internal class SrfWebViewClient(
    private val state: SrfWebViewState,
    private val networkListener: NetworkListener,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failure of the main document counts; failed images, scripts and other
        // subresources leave the page's state alone.
        if (request?.isForMainFrame == true) {
            state.onReceivedError(WebViewError.Resource)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            // The status and reason are null when the WebView supplies no response.
            state.onReceivedError(WebViewError.Http(errorResponse?.statusCode, errorResponse?.reasonPhrase))
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling makes the WebView drop the request instead of going ahead with it. This
        // handler reports the error without the main-frame check the two handlers above use.
        handler?.cancel()
        state.onReceivedError(WebViewError.Ssl(error?.primaryError, error?.url))
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no URL, returning false lets the WebView handle the navigation itself.
        val uri = request?.url ?: return false
        state.onOpenLink(uri)
        // Returning true stops the WebView from loading the URL, so every navigation the page
        // starts goes through onOpenLink.
        return true
    }
}

/**
 * Keyed on both arguments, so a new client is built only when the state or the listener changes.
 */
@Composable
internal fun rememberWebViewClient(state: SrfWebViewState, networkListener: NetworkListener): SrfWebViewClient =
    remember(state, networkListener) { SrfWebViewClient(state, networkListener) }
