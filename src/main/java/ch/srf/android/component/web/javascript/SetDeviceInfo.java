/*
 * Calls setDeviceInfo with one default argument, which is written into the script through its
 * toString.
 */
package ch.srf.android.component.web.javascript;

import com.google.gson.JsonObject;

public class SetDeviceInfo extends JSFunction {
	public static final String NAME = "setDeviceInfo";

	public SetDeviceInfo(final String ceid, String navigationAppSiteName) {
		this(createDeviceInfoJsonObject(ceid, navigationAppSiteName));
	}

	public SetDeviceInfo(final Object ceid) {
		super(NAME, null, ceid);
	}

	/**
	 * Builds {ceid, navigation_app_site_name}; Gson's JsonObject.toString produces JSON text that
	 * the page reads as an object literal.
	 */
	private static JsonObject createDeviceInfoJsonObject(final String ceid, final String navigationAppSiteName) {
		JsonObject json = new JsonObject();
		json.addProperty("ceid", ceid);
		json.addProperty("navigation_app_site_name", navigationAppSiteName);

		return json;
	}
}
