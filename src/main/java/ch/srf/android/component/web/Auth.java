// Answers a web view's HTTP authentication request for a host, or declines it.
package ch.srf.android.component.web;

import android.webkit.HttpAuthHandler;

public interface Auth {
	/**
	 * @return true when the request was answered through the handler
	 */
	boolean authenticate(HttpAuthHandler handler, String host);
}
