// A JavaScript callback or function that is handed the facade it runs in.
package ch.srf.android.component.web;

public interface Injectable {
	void inject(WebViewFacade webViewFacade);
}
