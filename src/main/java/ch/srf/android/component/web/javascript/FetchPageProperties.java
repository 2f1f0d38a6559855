/*
 * Calls the page function srfandroidfunctions.fetchPageProperties with no default arguments and no
 * result callback.
 */
package ch.srf.android.component.web.javascript;

public class FetchPageProperties extends JSFunction<Void> {
	public static final String NAME = "srfandroidfunctions.fetchPageProperties";

	public FetchPageProperties() {
		super(NAME);
	}
}
