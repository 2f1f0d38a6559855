// Creates the URIs, URI action delegates and web view facade builders of the web view stack; an app
// names its subclass in BuildConfig.WEB_FACTORY.
package ch.srf.android.component.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class WebFactory {

	public TypedUri createUri(Uri uri) {
		return new TypedUri(uri);
	}

	public UriActionDelegate createUriActionDelegate(Context context) {
		return new UriActionDelegate(context);
	}

	public WebViewFacade.Builder createWebViewFacadeBuilder(Context context, WebView webView) {
		WebViewFacade.Builder builder = new WebViewFacade.Builder().in(context);
		builder.webView = webView;
		return builder;
	}
}
