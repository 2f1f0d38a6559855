/*
 * Calls srfandroidfunctions.setUuid with the UUID wrapped in double quotes, so the page receives a
 * string literal.
 */
package ch.srf.android.component.web.javascript;

import java.util.UUID;

public class SetUuid extends JSFunction {

	public static final String NAME = "srfandroidfunctions.setUuid";

	public SetUuid(final UUID id) {
		super(NAME, null, "\"" + id.toString() + "\"");
	}

}
