/*
 * Passes WebView chrome callbacks on to SrfWebViewState and to a custom-view callback. Progress,
 * icon and title updates go to the state. Full-screen custom views are shown and hidden through
 * setCustomView. File chooser requests are handed to the state.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class SrfWebChromeClient(private val state: SrfWebViewState,
                                  private val setCustomView: (View?, WebChromeClient.CustomViewCallback?) -> Unit) : WebChromeClient() {

    /**
     * A 1×1 transparent bitmap replaces the default poster that is shown for videos before
     * playback.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.TRANSPARENT)
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // Passing null for both arguments clears the view set in onShowCustomView.
        setCustomView(null, null)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        state.onProgressChanged(newProgress)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.onIconReceived(icon)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.onTitleReceived(title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        setCustomView(view, callback)
    }

    override fun onShowFileChooser(webView: WebView?,
                                   filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean {
        // Returning true tells WebView the request is handled, so the state takes on calling
        // filePathCallback.
        state.onShowFileChooser(filePathCallback, fileChooserParams)
        return true
    }
}
