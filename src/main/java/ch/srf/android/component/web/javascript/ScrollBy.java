/*
 * Calls srfandroidfunctions.scrollBy with x and smooth as default arguments, for example
 * (10,true).
 */
package ch.srf.android.component.web.javascript;

public class ScrollBy extends JSFunction {

	public static final String NAME = "srfandroidfunctions.scrollBy";

	public ScrollBy(int x, boolean smooth) {
		super(NAME, null, x, smooth);
	}

}
