package ch.srf.android.webview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/* -------------------------------------------------------------------------------------------
 * Preview parameter provider, use this if you want to preview composables for each
 * [WebViewError]
 * ------------------------------------------------------------------------------------------- */

private class WebViewErrorProvider : PreviewParameterProvider<WebViewError> {
    /**
     * There is one sample per WebViewError subtype, so each preview renders every error once. A
     * new subtype needs an entry here to be previewed.
     */
    override val values: Sequence<WebViewError> = sequenceOf(
        WebViewError.Resource,
        WebViewError.Http(-2, "net::ERR_INTERNET_DISCONNECTED"),
        WebViewError.Ssl(403, "https://www.some-url.com/"),
    )
}
