// Asks its Auths in the order appended; the first that answers wins.
package ch.srf.android.component.web.auth;

import android.webkit.HttpAuthHandler;

import java.util.ArrayList;
import java.util.List;

import ch.srf.android.component.web.Auth;

public class AuthChain implements Auth {
	private final List<Auth> chain = new ArrayList<>();

	public AuthChain append(Auth auth) {
		chain.add(auth);
		return this;
	}

	@Override
	public boolean authenticate(HttpAuthHandler handler, String host) {
		for (Auth auth : chain) {
			if (auth.authenticate(handler, host)) {
				return true;
			}
		}
		return false;
	}
}
