// A URL that replaces every requested URL matching the pattern.
package ch.srf.android.component.web;

public class UrlRewrite {
	private final String pattern;
	private final String url;

	public UrlRewrite(String pattern, String url) {
		this.pattern = pattern;
		this.url = url;
	}

	public String getPattern() {
		return pattern;
	}

	public String getUrl() {
		return url;
	}
}
