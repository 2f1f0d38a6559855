/*
 * Calls srfandroidfunctions.setProvideImageClickEnabled with the given boolean as its only default
 * argument.
 */
package ch.srf.android.component.web.javascript;

public class SetProvideImageClickEnabled extends JSFunction {

	public static final String NAME = "srfandroidfunctions.setProvideImageClickEnabled";

	public SetProvideImageClickEnabled(final boolean enabled) {
		super(NAME, null, enabled);
	}

}
