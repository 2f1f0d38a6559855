/*
 * Composable slot that renders the stored WebViewError either as full error content for kind 0 or
 * as an error banner for any other kind, passing the composer and the unboxed Integer flags along
 * unchanged.
 */
package ch.srf.android.webview;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

public final class ErrorStateContent implements ComposableSlot {

    public final int kind;
    public final WebViewError $error;

    public ErrorStateContent(WebViewError webViewError, int i) {
        this.kind = i;
        this.$error = webViewError;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredInt) {
        switch (this.kind) {
            case 0:
                // Unboxing the flags throws NullPointerException if null is passed.
                return ErrorStateKt.errorContent(this.$error, (Composer) composer, ((Integer) ignoredInt).intValue());
            default:
                return ErrorStateKt.errorBanner(this.$error, (Composer) composer, ((Integer) ignoredInt).intValue());
        }
    }
}
