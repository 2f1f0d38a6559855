/*
 * Calls the page function fetchMetaData with no default arguments and no result callback.
 */
package ch.srf.android.component.web.javascript;

public class FetchMetaData extends JSFunction {
	public static final String NAME = "fetchMetaData";

	public FetchMetaData() {
		super(NAME);
	}
}
