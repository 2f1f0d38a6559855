/*
 * Calls srfandroidfunctions.setGalleryPosition with three default arguments: an empty string, then
 * y and smooth.
 */
package ch.srf.android.component.web.javascript;

public class SetGalleryPosition extends JSFunction {

	public static final String NAME = "srfandroidfunctions.setGalleryPosition";

	public SetGalleryPosition(final int y, final boolean smooth) {
		super(NAME, null, "", y, smooth);
	}

}
