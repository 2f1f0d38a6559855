/*
 * Builds the app section of a JSON payload. The constructor captures the name, version, build and
 * namespace once from the session tracker's dynamic store, and sets fixed core and server version
 * strings. toJson copies the shared property map, refreshes the consent version from the SDK
 * singleton's store, and adds all seven values.
 */
package app.zentatix;

import app.events.EventLogger;
import app.events.ZentaTixSdk;
import app.properties.PropertySet;
import app.tracking2.SessionTracker;
import app.util.JsonUtils;

import android.util.Log;

import com.zentatix.lib.core.TCDynamicStore;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AppInfo2 extends PropertySet {

    public static volatile AppInfo2 instance = null;

    public final String appName;

    public final String appVersion;

    public final String appBuild;

    public final String bundleId;

    public final String coreVersion;

    public final String serverVersion;

    public String consentVersion;

    public AppInfo2() {
        super(2);
        SessionTracker sessionTracker = SessionTracker.getInstance();
        appName = sessionTracker.dynamicStore.b("#TC_APPLICATION_NAME#");
        TCDynamicStore store = sessionTracker.dynamicStore;
        appVersion = store.b("#TC_APPLICATION_VERSION#");
        appBuild = store.b("#TC_APPLICATION_BUILD#");
        bundleId = store.b("#TC_BUNDLE_IDENTIFIER#");
        coreVersion = "5.4.2";
        serverVersion = "5.5.2";
        consentVersion = "";
    }

    public JSONObject toJson() {
        // Starts from a copy of the inherited property map, so extra entries set there appear
        // beside the fixed keys. The cast requires that map to be a ConcurrentHashMap.
        JSONObject appInfo = new JSONObject((ConcurrentHashMap) properties);
        // This value is read again on every call, unlike the other fields, so a consent change
        // shows up in the next payload.
        consentVersion = ((TCDynamicStore) ZentaTixSdk.getInstance().store).b("#TC_CONSENT_VERSION#");

        try {
            JsonUtils.putString("name", appName, appInfo);
            JsonUtils.putString("version", appVersion, appInfo);
            JsonUtils.putString("build", appBuild, appInfo);
            JsonUtils.putString("namespace", bundleId, appInfo);

            JsonUtils.putString("core_version", coreVersion, appInfo);
            JsonUtils.putString("serverside_version", serverVersion, appInfo);

            JsonUtils.putString("consent_version", consentVersion, appInfo);

            return appInfo;

        } catch (Exception e) {
            EventLogger.getInstance().log(Log.ERROR, "TCApp: Error putting information in JSON Object: " + e.getMessage());
        }
        return appInfo;
    }
}
