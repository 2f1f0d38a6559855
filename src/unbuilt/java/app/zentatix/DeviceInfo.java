/*
 * Builds the device section of a JSON payload and is held as a lazily created singleton. The
 * constructor takes identity, OS, screen and locale values from the session tracker's dynamic
 * store, plus the default time zone. toJson copies the shared property map and adds those values.
 * It then nests the network section, the OS and screen objects, and the lifecycle section. A
 * failure partway through is logged, and the partly filled object is returned.
 */
package app.zentatix;

import app.events.EventLogger;
import app.events.NetworkInfo2;
import app.events.ZentaTixSdk;
import app.properties.PropertySet;
import app.tracking2.SessionTracker;
import app.util.JsonUtils;

import android.util.Log;

import com.zentatix.lib.core.TCDynamicStore;

import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class DeviceInfo extends PropertySet {

    public static volatile DeviceInfo instance = null;

    public String sdkId;

    public final String manufacturer;

    public final String model;

    public final String deviceName;

    public final String runtimeType;

    public final String osName;

    public final String osVersion;

    public final Integer screenWidth;

    public final Integer screenHeight;

    public final Float screenDensity;

    public final String language;

    public final String region;

    public final PropertyBag osProperties;

    public final PropertyBag screenProperties;

    public final String timezone;

    public String userAgent;

    public DeviceInfo() {
        super(2);
        SessionTracker sessionTracker = SessionTracker.getInstance();

        sdkId = sessionTracker.dynamicStore.b("#TC_SDK_ID#");
        TCDynamicStore store = sessionTracker.dynamicStore;
        manufacturer = store.b("#TC_MANUFACTURER#");
        model = store.b("#TC_MODEL#");
        deviceName = store.b("#TC_DEVICE#");
        runtimeType = store.b("#TC_RUNTIME_NAME#");
        osName = store.b("#TC_RUNTIME_NAME#");
        osVersion = store.b("#TC_SYSVERSION#");

        String osWidth = store.b("#TC_SCREEN_WIDTH#");
        // The screen values must be numeric text. A non-number makes parseInt or parseFloat throw,
        // and a null density makes parseFloat throw NullPointerException. Either way construction
        // fails, getInstance leaves instance null, and the next call tries again.
        screenWidth = Integer.parseInt(osWidth);
        String osHeight = store.b("#TC_SCREEN_HEIGHT#");
        screenHeight = Integer.parseInt(osHeight);
        screenDensity = Float.parseFloat(store.b("#TC_SCREEN_DENSITY#"));

        language = store.b("#TC_LANGUAGE#");
        region = store.b("#TC_REGION#");

        osProperties = new PropertyBag(2);
        screenProperties = new PropertyBag(2);

        timezone = TimeZone.getDefault().getID();
    }

    public JSONObject toJson() {
        JSONObject deviceInfo = new JSONObject((ConcurrentHashMap) properties);

        try {

            JsonUtils.putString("sdk_id", sdkId, deviceInfo);

            JsonUtils.putString("advertising_id", null, deviceInfo);

            JsonUtils.putString("ad_tracking_enabled", null, deviceInfo);

            String sessionUserAgent = ((TCDynamicStore) ZentaTixSdk.getInstance().store).b("#TC_USER_AGENT#");

            // The user agent is taken from the SDK store only on the first call that finds it
            // null, and then kept. Later store changes are not picked up unless userAgent is reset
            // to null.
            if (null == userAgent) {
                userAgent = sessionUserAgent;
            }

            JsonUtils.putString("user_agent", userAgent, deviceInfo);
            JsonUtils.putString("manufacturer", manufacturer, deviceInfo);
            JsonUtils.putString("language", language, deviceInfo);
            JsonUtils.putString("region", region, deviceInfo);
            JsonUtils.putString("model", model, deviceInfo);
            JsonUtils.putString("name", deviceName, deviceInfo);
            JsonUtils.putString("type", runtimeType, deviceInfo);

            deviceInfo.put("network", NetworkInfo2.getInstance().toJson());

            JSONObject osJson = new JSONObject((ConcurrentHashMap) osProperties.properties);
            // JSONObject.put with a null value removes the key, so os is left out only when both
            // values are null and osProperties is empty.
            osJson.put("name", osName);
            osJson.put("version", osVersion);
            if (osJson.length() > 0) {
                deviceInfo.put("os", osJson);
            }

            JSONObject screen = new JSONObject((ConcurrentHashMap) screenProperties.properties);
            // Width, height and density are non-null once construction succeeds, so screen always
            // has at least these three keys and is always added.
            screen.put("width", screenWidth);
            screen.put("height", screenHeight);
            screen.put("density", screenDensity);
            if (screen.length() > 0) {
                deviceInfo.put("screen", screen);
            }

            JsonUtils.putString("timezone", timezone, deviceInfo);

            // Lazily create the shared lifecycle info
            if (LifecycleInfo.instance == null) {
                // Double-checked locking on the volatile instance field lets concurrent callers
                // share one LifecycleInfo. Its toJson re-reads the store on each call, so sharing
                // it still gives current values.
                synchronized (LifecycleInfo.class) {
                    if (LifecycleInfo.instance == null) {
                        LifecycleInfo.instance = new LifecycleInfo(2);
                    }
                }
            }
            deviceInfo.put("lifecycle", LifecycleInfo.instance.toJson());

            return deviceInfo;
        } catch (Exception e) {
            EventLogger.getInstance().log(Log.ERROR, "TCDevice: Error putting information in JSON Object: " + e.getMessage());
        }
        return deviceInfo;
    }

    public static DeviceInfo getInstance() {
        // The volatile read skips the lock once the instance exists. The second check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }
}
