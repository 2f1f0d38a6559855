/*
 * Receives JSON from the page through two JavascriptInterface methods and forwards each string to
 * the inherited onReceiveValue under ID 1 or ID 2, using the interface name nativebridge.
 */
package ch.srf.android.component.web.javascript;

import android.webkit.JavascriptInterface;

import ch.srf.android.core.intf.callback.Callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NativeBridge extends JSCallback<JsonObject> {

	public static final int ID_ON_METADATA_RECEIVED = 1;
	public static final int ID_TRACK_EVENT = 2;

	public NativeBridge(Callback<Result<JsonObject>> callback) {
		super("nativebridge", callback);
	}

	@Override
	protected JsonObject onMapResult(String s) {
		// Gson's parse throws on malformed text, and getAsJsonObject throws when the top level is
		// not a JSON object.
		JsonParser jsonParser = new JsonParser();
		JsonElement jsonElement = jsonParser.parse(s);
		return jsonElement.getAsJsonObject();
	}

	@JavascriptInterface
	public void onMetadataRetrieved(String jsonData) {
		onReceiveValue(ID_ON_METADATA_RECEIVED, jsonData);
	}

	@JavascriptInterface
	public void trackEvent(String trackingDataJSON) {
		onReceiveValue(ID_TRACK_EVENT, trackingDataJSON);
	}
}
