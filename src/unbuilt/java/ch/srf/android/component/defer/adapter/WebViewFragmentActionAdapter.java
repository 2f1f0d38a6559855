/*
 * Resolves a Defer with the URI of the next page load in a WebViewFragment that ends, whether it
 * succeeds or fails. It registers as an ActionListener through attach and is removed again by the
 * detach that done queues. It reacts to no other callback: the two intercept methods return false
 * and the rest do nothing.
 */
package ch.srf.android.component.defer.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionListener;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.JsonAccessor;

public class WebViewFragmentActionAdapter extends AbstractAdapter<WebViewFragment, TypedUri> implements ActionListener {

    public WebViewFragmentActionAdapter(Defer<TypedUri> defer) {
        super(defer);
    }

    @Override
    protected void onAttach(WebViewFragment component) {
        component.addActionListener(this);
    }

    @Override
    protected void onDetach(WebViewFragment component) {
        component.removeActionListener(this);
    }

    @Override
    public void onCurrentFragmentChanged(Fragment from, Fragment to) {
    }

    @Override
    public boolean onInterceptBackPressed(String backUrl, boolean forwardUri) {
        // Returning false does not claim the back press, so waiting for a load leaves back
        // handling unchanged.
        return false;
    }

    @Override
    public boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer) {
        // Returning false leaves the URI unhandled by this adapter.
        return false;
    }

    @Override
    @Deprecated
    public void onPageLoadSuccess(TypedUri clickUri) {
    }

    @Override
    public void onPageLoadStart(TypedUri clickUri) {
    }

    @Override
    public void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties properties) {
    }

    @Override
    public void onFragmentStart(WebViewFragment fragment) {
    }

    @Override
    public void onFragmentStop(WebViewFragment fragment) {
    }

    @Override
    public void onTrackPageEvent(TypedUri uri, JsonAccessor accessor) {
    }

    @Override
    public void onTrackPageView(TypedUri uri, JsonAccessor accessor) {
    }

    @Override
    public void onOpenAboutLibs(Context context) {
    }

    @Override
    public void onPageLoadSuccess(TypedUri clickUri, WebViewFragment.Dto dto) {
        // A success resolves with the clicked URI; the Dto is not used.
        done(clickUri);
    }

    @Override
    public void onPageLoadFailed(TypedUri clickUri, WebViewFacade.Error error) {
        // A failure resolves the same way and the error is not passed on, so the Defer gets the
        // same kind of value for both outcomes.
        done(clickUri);
    }

    @Override
    public void onFontSizeChanged(TypedUri clickUri, int fontSize, int fontSizeAdjustmentDelta) {
    }
}
