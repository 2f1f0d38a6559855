// Missing from the first commit; written from its callers (WebViewFacade, SrfAndroid): a
// JavaScript callback or function that is handed the facade it runs in.
package ch.srf.android.component.web;

public interface Injectable {
	void inject(WebViewFacade webViewFacade);
}
