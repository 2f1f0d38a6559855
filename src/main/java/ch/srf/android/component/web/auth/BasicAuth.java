// User name and password given to hosts that match the pattern.
package ch.srf.android.component.web.auth;

import android.webkit.HttpAuthHandler;

import java.util.regex.Pattern;

import ch.srf.android.component.web.Auth;

/**
 * Hands the configured user name and password to any host whose whole name matches the pattern.
 */
public class BasicAuth implements Auth {
	private final String user;
	private final String password;
	/**
	 * Compiled once in the constructor, so an invalid pattern makes the constructor throw
	 * PatternSyntaxException.
	 */
	private final Pattern hostPattern;

	public BasicAuth(String user, String password, String hostPattern) {
		this.user = user;
		this.password = password;
		this.hostPattern = Pattern.compile(hostPattern);
	}

	@Override
	public boolean authenticate(HttpAuthHandler handler, String host) {
		// matches() needs the whole host to match, so a pattern a\.b does not cover x.a.b. A null
		// host is declined, which lets AuthChain ask the next Auth.
		if (host == null || !hostPattern.matcher(host).matches()) {
			return false;
		}
		handler.proceed(user, password);
		return true;
	}
}
