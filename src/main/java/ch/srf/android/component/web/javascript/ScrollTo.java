/*
 * Calls srfandroidfunctions.scrollTo with x and smooth as default arguments, for example
 * (0,false).
 */
package ch.srf.android.component.web.javascript;

public class ScrollTo extends JSFunction {

	public static final String NAME = "srfandroidfunctions.scrollTo";

	public ScrollTo(int x, boolean smooth) {
		super(NAME, null, x, smooth);
	}

}
