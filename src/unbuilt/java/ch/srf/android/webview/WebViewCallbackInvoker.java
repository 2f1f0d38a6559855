/*
 * Zero-argument callback that, for _id 0, hides a custom view through its CustomViewCallback, and
 * for any other id pauses the stored RefreshableWebView.
 */
package ch.srf.android.webview;

import functions.ActionCallback;

import android.webkit.WebChromeClient;

public final class WebViewCallbackInvoker implements ActionCallback {

    public final int _id;
    /**
     * The type this must have depends on _id; a mismatch fails with ClassCastException in invoke.
     */
    public final Object _this;

    public WebViewCallbackInvoker(Object _this, int _id) {
        this._id = _id;
        this._this = _this;
    }

    @Override
    public final Object invoke() {
        switch (this._id) {
            case 0:
                return SrfWebViewKt.hideCustomView((WebChromeClient.CustomViewCallback) this._this);
            default:
                return SrfWebViewKt.pauseWebView((RefreshableWebView) this._this);
        }
    }
}
