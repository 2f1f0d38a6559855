/*
 * One-argument callback that dispatches on _id to one of four helpers, pairing the stored object
 * with the argument: attach a RefreshableWebView or provide a View for a Context, collect states
 * in a scope from a List, or apply loading semantics from a String.
 */
package ch.srf.android.webview;

import functions.ConnectionCallback;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.semantics.w_2;

import java.util.List;

import kotlinx.coroutines.z_2;

public final class WebViewLambda implements ConnectionCallback {

    public final int _id;
    /**
     * Despite its name, this may also be a View, a coroutine scope or a String, as selected by
     * _id.
     */
    public final Object $webView;

    public WebViewLambda(Object $webView, int _id) {
        this._id = _id;
        this.$webView = $webView;
    }

    @Override
    public final Object invoke(Object param1) {
        switch (this._id) {
            case 0:
                return SrfWebViewKt.attachWebView((RefreshableWebView) this.$webView, (Context) param1);
            case 1:
                return SrfWebViewKt.provideView((View) this.$webView, (Context) param1);
            case 2:
                return SrfWebViewStateKt.collectStates((z_2) this.$webView, (List) param1);
            default:
                return WebViewProgressIndicatorKt.loadingSemantics((String) this.$webView, (w_2) param1);
        }
    }
}
