// Stand-in for a class missing from the in-tree library de.obvovan.lib, written from its callers:
// loads the JSON config feed (or, when that fails on a first run or upgrade, the default asset
// file), writes its top-level values into the app's preferences and reads its "update" object.
package de.obvovan.lib.kompost.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.prefs.BasePrefs;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDownloader {
    private static final int TIMEOUT = 20000;
    private static final String KEY_UPDATE = "update";

    private final Context mContext;
    private final String mDefaultFile;
    private final SharedPreferences mPreferences;
    private final boolean mUpgrade;

    public ConfigDownloader(Context context, String defaultFile, String prefsName, boolean upgrade) {
        mContext = context;
        mDefaultFile = defaultFile;
        mPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        mUpgrade = upgrade;
    }

    /** Returns the feed's update data, or null when neither feed nor default file could be read. */
    public UpdateData downloadConfigFeed(String url) {
        String content = null;
        boolean downloaded = false;
        try {
            content = ConfigUtils.downloadUrlContent(url, TIMEOUT);
            downloaded = true;
        } catch (IOException e) {
            LL.warn("Could not download config feed " + url, e);
        }
        if (content == null && (mUpgrade || !mPreferences.contains(BasePrefs.LAST_CONFIG_UPDATE))) {
            try {
                content = ConfigUtils.openAssetFile(mContext, mDefaultFile, "utf-8");
            } catch (IOException e) {
                LL.error("Could not read default config " + mDefaultFile, e);
            }
        }
        if (content == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            SharedPreferences.Editor editor = mPreferences.edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else if (value == JSONObject.NULL) {
                    editor.remove(key);
                } else {
                    editor.putString(key, value.toString());
                }
            }
            if (downloaded) {
                editor.putLong(BasePrefs.LAST_CONFIG_UPDATE, System.currentTimeMillis());
            }
            editor.apply();
            return parseUpdateData(json.optJSONObject(KEY_UPDATE));
        } catch (JSONException e) {
            LL.error("Config feed is no JSON object", e);
            return null;
        }
    }

    private static UpdateData parseUpdateData(JSONObject update) {
        UpdateData data = new UpdateData();
        if (update != null) {
            data.setType(update.optString("type", null));
            data.setVersion(update.optInt("version"));
            data.setURL(update.optString("url", null));
            data.setTitle(update.optString("title", null));
            data.setMessage(update.optString("message", null));
            data.setAlternativeMessage(update.optString("alternative_message", null));
            data.setPositiveButtonLabel(update.optString("positive_button", null));
            data.setNegativeButtonLabel(update.optString("negative_button", null));
        }
        return data;
    }
}
