/*
 * Abstract base for app preferences that reads a config feed address and default file from
 * cellular.properties, then decides when that feed must be fetched again. A fetch is due when more
 * than an hour has passed since the stored last update time, or when the installed version code
 * differs from the stored one. The async path hands the work to a ConfigFeedTask and the sync path
 * to a ConfigDownloader. Both store the current version code before downloading. Static helpers
 * turn JSON arrays and objects into nested Lists and Maps.
 */
package de.obvovan.lib.kompost.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ConfigFeedTask;
import de.obvovan.lib.kompost.task.ResultReceiver;
import de.obvovan.lib.kompost.util.ConfigDownloader;
import de.obvovan.lib.kompost.util.UpdateData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePrefs {
    /**
     * Resource name resolved through the context's class loader in loadCellularProperties.
     */
    private static final String CELLULAR_PROPERTIES = "cellular.properties";
    /**
     * One hour in milliseconds; hasUpdateIntervalPassed needs strictly more time than this.
     */
    private static final long UPDATE_INTERVAL = 3600000; // 1h
    /**
     * Preference key of the version code last stored; reads default to -1 when it is absent.
     */
    public static final String VERSION_CODE = "kompost_version_code";
    /**
     * Preference key of the last feed update time in epoch milliseconds; reads default to 0 when
     * it is absent.
     */
    public static final String LAST_CONFIG_UPDATE = "last_config_update";

    protected SharedPreferences mPreferences;
    private String mPrefsName;
    private String mConfigURI;
    private String mDefaultFile;
    private Properties mProperties;

    protected BasePrefs(Context context) {
        mProperties = loadCellularProperties(context);
        setConfigURI(mProperties.getProperty("config_feed"));
        setDefaultFile(mProperties.getProperty("default_file"));

        // Runs before the preferences are opened, so a missing resource or key throws before any
        // store is touched.
        assertInitValues();

        // Same name Android uses for the default shared preferences; the name is also passed to
        // the downloader and the task.
        mPrefsName = context.getPackageName() + "_preferences";
        mPreferences = context.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);

    }

    private void assertInitValues() {
        // Empty properties, as returned when the resource is absent, fail here because both keys
        // read as null.
        if (mConfigURI == null || mDefaultFile == null) {
            throw new IllegalStateException("cellular.properties must exist in the assets folder with a config_feed and default_file");
        }
    }

    /**
     * @deprecated use #checkDownloadConfigFeedAsync instead
     * Checks for a Download of the config feed. The ResultReceiver is called after the check for
     * upgrade is done and it is true when it already upgraded
     *
     * @param context  Activity Context is needed to create Upgrade Dialog
     * @param receiver ResultReceiver<Boolean> true if upgrade was done
     * @return true if update will be done otherwise false
     */
    @Deprecated
    public boolean checkDownloadConfigFeed(Context context, ResultReceiver<Boolean> receiver) {
        return checkDownloadConfigFeedAsync(context, receiver);
    }

    /**
     * Checks for a Download of the config feed. The ResultReceiver is called after the check for
     * upgrade is done and it is true when it already upgraded
     *
     * @param context  Activity Context is needed to create Upgrade Dialog
     * @param receiver ResultReceiver<Boolean> true if upgrade was done
     * @return true if update will be done otherwise false
     */
    public boolean checkDownloadConfigFeedAsync(Context context, ResultReceiver<Boolean> receiver) {
        logConfigUpdateMessage(context);
        // When nothing is pending, the receiver is told true at once and no download starts.
        if (isConfigFeedUpdatePending(context, UPDATE_INTERVAL)) {
            downloadConfigFeedAsync(context, receiver);
            return true;
        } else {
            receiver.onResult(true);
            return false;
        }
    }

    /**
     * Checks for a download of the config feed in the current thread.
     *
     * @param context the current context
     * @return the downloaded update data, or null if no update was pending
     */
    public UpdateData checkDownloadConfigFeedSync(Context context) {
        logConfigUpdateMessage(context);
        // Null here means no update was pending; otherwise the downloader's result is returned as
        // it is.
        if (isConfigFeedUpdatePending(context, UPDATE_INTERVAL)) {
            return downloadConfigFeedSync(context);
        } else {
            return null;
        }
    }

    /**
     * Values are read only when verbose logging is on, because the version lookup goes through the
     * package manager.
     */
    private void logConfigUpdateMessage(Context context) {
        if (LL.isVerboseEnabled()) {
            long lastUpdate = mPreferences.getLong(LAST_CONFIG_UPDATE, 0);
            int lastVersion = mPreferences.getInt(VERSION_CODE, -1);

            int currentVersion = getCurrentVersionCode(context);
            LL.verbose(String.format("lastVersion=%d currentVersion=%d lastUpdate=%d", lastVersion, currentVersion, lastUpdate));
        }
    }

    protected boolean isConfigFeedUpdatePending(Context context, long pInterval) {
        // Short-circuits, so checkUpgrade is consulted only when the interval has not yet passed.
        return hasUpdateIntervalPassed(pInterval) || checkUpgrade(context);
    }

    protected boolean hasUpdateIntervalPassed(long pInterval) {
        long lastUpdate = mPreferences.getLong(LAST_CONFIG_UPDATE, 0);
        // With no stored time the default 0 makes the elapsed time the whole epoch offset, so the
        // first check is pending; with a stored 1000 and now 3601001, 3600000 is not greater than
        // 3600000, so it is not due yet.
        long timePassed = System.currentTimeMillis() - lastUpdate;
        return timePassed > pInterval;
    }

    @Deprecated
    public void downloadConfigFeed(Context context, ResultReceiver<Boolean> receiver) {
        downloadConfigFeedAsync(context, receiver);
    }

    public void downloadConfigFeedAsync(Context context, ResultReceiver<Boolean> receiver) {
        // The new version code is stored before the task starts, so a later check sees no upgrade
        // whatever this download's outcome.
        boolean isUpdate = checkUpgrade(context);
        if (isUpdate) {
            int currentVersion = getCurrentVersionCode(context);
            mPreferences.edit().putInt(VERSION_CODE, currentVersion).apply();
        }
        // Returns at once; the task reports to the receiver when it finishes.
        new ConfigFeedTask(context, mConfigURI, mDefaultFile, mPrefsName, receiver, isUpdate).execute();
    }

    /**
     * Downloads the config feed in the current thread.
     *
     * @param context the current context
     */
    public UpdateData downloadConfigFeedSync(Context context) {
        boolean isUpdate = checkUpgrade(context);
        if (isUpdate) {
            int currentVersion = getCurrentVersionCode(context);
            mPreferences.edit().putInt(VERSION_CODE, currentVersion).apply();
        }
        ConfigDownloader cfgDownloader = new ConfigDownloader(context, mDefaultFile, mPrefsName, isUpdate);
        return cfgDownloader.downloadConfigFeed(mConfigURI);
    }

    private boolean checkUpgrade(Context context) {
        // A missing stored code reads as -1, so a first run counts as an upgrade unless the
        // installed code is also -1.
        int lastVersion = mPreferences.getInt(VERSION_CODE, -1);
        int currentVersion = getCurrentVersionCode(context);
        return lastVersion != currentVersion;
    }

    private int getCurrentVersionCode(Context context) {
        int currentVersion;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to the stored code makes checkUpgrade see no change when the package
            // lookup fails.
            currentVersion = mPreferences.getInt(VERSION_CODE, -1);
            LL.warn("Could not determine package version", e);
        }
        return currentVersion;
    }

    public static Properties loadCellularProperties(Context pContext) {
        InputStream inputStream = null;
        Properties result = new Properties();
        // Null when the resource is not found, in which case empty properties are returned.
        inputStream = pContext.getClassLoader().getResourceAsStream(CELLULAR_PROPERTIES);
        if (inputStream == null)
            return result;

        try {
            result.load(inputStream);
        } catch (IOException e) {
            // A read error is logged, and whatever properties were loaded are still returned.
            LL.error("Could not read " + CELLULAR_PROPERTIES, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return result;
    }

    /**
     * Returns null on malformed JSON instead of throwing; for example [1,{"a":[2]}] becomes [1,
     * {a=[2]}].
     */
    public static List jsonArrayStringToArrayList(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            return jsonArrayToArrayList(jsonArray);
        } catch (JSONException e) {
            LL.error("String cant be converted to JSONArray: ", e);
            return null;
        }
    }

    /**
     * Returns null on any failure; a nested array that fails becomes a null element, because the
     * recursive call returns null instead of throwing.
     */
    public static List jsonArrayToArrayList(JSONArray jsonArray) {
        ArrayList jsonArrayList = new ArrayList();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonArrayList.add(fromJson(jsonArray.get(i)));
            }

            return jsonArrayList;
        } catch (JSONException e) {
            LL.error("String content cant be converted to JSON: ", e);
            return null;
        } catch (Exception e) {
            LL.error("String content cant be converted to JSON: ", e);
            return null;
        }
    }

    /**
     * Each value is converted recursively; the HashMap keeps no key order.
     */
    private static Map toMap(JSONObject object) throws JSONException {
        Map map = new HashMap();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = object.get(key);

            map.put(key, fromJson(value));
        }
        return map;
    }

    /**
     * JSONObject.NULL is not Java null and not a container, so it passes through unchanged in the
     * last branch.
     */
    private static Object fromJson(Object json) throws JSONException {
        if (json == null) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return jsonArrayToArrayList((JSONArray) json);
        } else {
            return json;
        }
    }

    protected void setConfigURI(String configURI) {
        mConfigURI = configURI;
    }

    protected void setDefaultFile(String defaultFile) {
        mDefaultFile = defaultFile;
    }

    /**
     * Replacing the properties does not re-read config_feed or default_file; those change only
     * through their own setters.
     */
    protected void setProperties(Properties properties) {
        mProperties = properties;
    }

    protected Properties getProperties() {
        return mProperties;
    }
}
