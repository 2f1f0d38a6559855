/*
 * Calls setAutoplayEnabled with one default argument, either a boolean or any object written into
 * the script through its toString.
 */
package ch.srf.android.component.web.javascript;

public class SetAutoplayEnabled extends JSFunction {

	public static final String NAME = "setAutoplayEnabled";

	public SetAutoplayEnabled(final boolean enabled) {
		super(NAME, null, enabled);
	}

	public SetAutoplayEnabled(final Object json) {
		super(NAME, null, json);
	}

}
