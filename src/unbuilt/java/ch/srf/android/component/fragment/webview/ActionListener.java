// Missing from the first commit; written from its callers (WebViewFragment, ActionAdapter):
// the callbacks a WebViewFragment reports page loads, URIs, font size and tracking to.
package ch.srf.android.component.fragment.webview;

import android.content.Context;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.JsonAccessor;

import androidx.fragment.app.Fragment;

/**
 * Implementations must supply all fourteen methods, including both onPageLoadSuccess overloads.
 */
public interface ActionListener {
	void onCurrentFragmentChanged(Fragment oldFragment, Fragment newFragment);

	void onPageLoadStart(TypedUri uri);

	void onPageLoadSuccess(TypedUri uri);

	/**
	 * This overload adds a WebViewFragment.Dto to the URI-only success callback above, so an
	 * implementation has to handle both signatures.
	 */
	void onPageLoadSuccess(TypedUri uri, WebViewFragment.Dto dto);

	void onPageLoadFailed(TypedUri uri, WebViewFacade.Error error);

	void onFragmentStart(WebViewFragment fragment);

	void onFragmentStop(WebViewFragment fragment);

	void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties properties);

	boolean onInterceptBackPressed(String targetId, boolean onPageBackPressed);

	/**
	 * The checked InterruptedException lets an implementation block while it decides, and forces
	 * every caller to catch or rethrow the interruption.
	 */
	boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer) throws InterruptedException;

	/**
	 * The old and new percentages arrive together, so a listener can tell whether the size grew or
	 * shrank without remembering the previous value.
	 */
	void onFontSizeChanged(TypedUri uri, int oldPercent, int newPercent);

	void onTrackPageEvent(TypedUri context, JsonAccessor data);

	void onTrackPageView(TypedUri uri, JsonAccessor data);

	void onOpenAboutLibs(Context context);
}
