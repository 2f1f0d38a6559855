/*
 * Shows media in a WebView instead of a native player. inflateDetails creates the view and keeps
 * the WebView, onBind points it at the URL derived from the media's identifier and type, and
 * onUnbind clears it by binding null.
 */
package ch.srf.android.media.fragment.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ch.srf.android.R;
import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.util.Urn;

public class ViewDelegateWebView extends AbstractViewDelegate {
    private WebView webview;

    /**
     * Defaults to display options 1 with user orientation allowed.
     */
    public ViewDelegateWebView() {
        this(1, true);
    }

    public ViewDelegateWebView(int displayOptions, boolean allowUserOrientation) {
        super(displayOptions, allowUserOrientation);
    }

    @Override
    protected void onBind(MediaInfo mediaInfo, ViewBindingHelper binder) {
        String src;
        // A null mediaInfo binds a null source, the same result as onUnbind.
        if(mediaInfo != null) {
            Urn urn = new Urn(mediaInfo.getMediaIdentifier(), mediaInfo.getMediaType());
            src = urn.toUrl();
        } else {
            src = null;
        }

        binder.bindWebView(this.webview, src);
    }

    @Override
    protected void onUnbind(ViewBindingHelper binder) {
        binder.bindWebView(this.webview, null);
    }

    @Override
    protected View inflateDetails(ViewGroup rootView, Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._srflib_media_player_view_delegate_webview, null);
        // Kept in a field because onBind and onUnbind use it, so this inflation has to happen
        // before either of them.
        this.webview = (WebView) view.findViewById(R.id.media_player_webview);
        return view;
    }

    @Override
    public void onError(MediaInfo mediaInfo, Error error) {

    }
}
