/*
 * Zero-argument callback that reads one value from the held O0_2 state delegate, with kind
 * choosing which: 0 reports whether content is ready, 1 whether media autoplays, 2 to 6 return the
 * view mode, playing media, gallery position, user location and meteo favorites, and any other
 * kind the authentication items.
 */
package ch.srf.android.webview;

import functions.ActionCallback;

import androidx.compose.runtime.O0_2;

public final class WebViewStateReader implements ActionCallback {

    public final int kind;
    /**
     * Passed to every getter whatever the kind, so the delegate must hold the state each selected
     * getter expects.
     */
    public final O0_2 $webViewStateEnabled$delegate;

    public WebViewStateReader(O0_2 webViewStateEnabled, int i) {
        this.kind = i;
        this.$webViewStateEnabled$delegate = webViewStateEnabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The boolean cases are boxed with Boolean.valueOf because invoke returns Object.
                return Boolean.valueOf(SrfWebContentKt$SrfWebContent$16$1.isContentReady(this.$webViewStateEnabled$delegate));
            case 1:
                return Boolean.valueOf(SrfWebViewKt$SrfWebView$4$1.isAutoplayMedia(this.$webViewStateEnabled$delegate));
            case 2:
                return SrfWebViewKt$SrfWebView$4$1.getViewMode(this.$webViewStateEnabled$delegate);
            case 3:
                return SrfWebViewKt$SrfWebView$4$1.getPlayingMedia(this.$webViewStateEnabled$delegate);
            case 4:
                return SrfWebViewKt$SrfWebView$4$1.getGalleryPosition(this.$webViewStateEnabled$delegate);
            case 5:
                return SrfWebViewKt$SrfWebView$4$1.getUserLocation(this.$webViewStateEnabled$delegate);
            case 6:
                return SrfWebViewKt$SrfWebView$4$1.getMeteoFavorites(this.$webViewStateEnabled$delegate);
            default:
                return SrfWebViewKt$SrfWebView$4$1.getAuthenticationItems(this.$webViewStateEnabled$delegate);
        }
    }
}
