/*
 * Gives the ActionListener callbacks empty or false-returning bodies so that a subclass overrides
 * only the events it needs. The one active hook is URI interception, which can be supplied through
 * setUriInterceptor instead of subclassing.
 */
package ch.srf.android.component.fragment.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.JsonAccessor;

/**
 * Adapter for custom implementations of the {@link ActionListener} interface
 */
public class ActionAdapter implements ActionListener {

	/**
	 * Optional handler consulted by onInterceptUri; while it is null, no URI is intercepted.
	 */
	private UriActionDelegate.UriActionHandler uriInterceptor;

	public void setUriInterceptor(UriActionDelegate.UriActionHandler uriInterceptor) {
		this.uriInterceptor = uriInterceptor;
	}

	public UriActionDelegate.UriActionHandler getUriInterceptor() {
		return uriInterceptor;
	}

	@Override
	public void onCurrentFragmentChanged(Fragment oldFragment, Fragment newFragment) {

	}

	@Override
	public void onPageLoadStart(TypedUri uri) {

	}

	@Override
	public void onPageLoadSuccess(TypedUri uri) {

	}

	@Override
	public void onPageLoadSuccess(TypedUri uri, WebViewFragment.Dto dto) {

	}

	@Override
	public void onPageLoadFailed(TypedUri uri, WebViewFacade.Error error) {
	}

	@Override
	public void onFragmentStart(WebViewFragment fragment) {
	}

	@Override
	public void onFragmentStop(WebViewFragment fragment) {
	}

	@Override
	public void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties properties) {
	}

	/**
	 * Returning false leaves back-press handling to the caller.
	 */
	@Override
	public boolean onInterceptBackPressed(String targetId, boolean onPageBackPressed) {
		return false;
	}

	@Override
	public boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer)
			throws InterruptedException {

		// The handler's answer is returned unchanged, so true means it took over the URI; an
		// InterruptedException it throws passes on to the caller.
		if (uriInterceptor != null) {
			return uriInterceptor.doHandleUri(uri, context, referrer);
		}

		return false;
	}

	@Override
	public void onFontSizeChanged(TypedUri uri, int oldPercent, int newPercent) {

	}

	@Override
	public void onTrackPageEvent(final TypedUri context, final JsonAccessor data) {

	}

	@Override
	public void onTrackPageView(final TypedUri uri, final JsonAccessor data) {

	}

	@Override
	public void onOpenAboutLibs(Context context) {

	}
}
