/*
 * Emits a file chooser request on _events as a FileChooserEvent.
 */
package ch.srf.android.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

internal suspend fun CmsWebViewState.showFileChooser(
    filePathCallback: ValueCallback<Array<Uri>>,
    fileChooserParams: WebChromeClient.FileChooserParams,
) {
    // Nothing here invokes filePathCallback, so whoever collects this event must answer it.
    _events.emit(
        FileChooserEvent(
            filePathCallback = filePathCallback,
            fileChooserParams = fileChooserParams,
        )
    )
}
