/*
 * Downloads the config feed on a background thread, optionally runs an app upgrade hook there,
 * then on the main thread either shows an update dialog or reports true to the receiver. The
 * dialog appears only when the downloaded data reports an update for the installed version code.
 * The flag chosen at construction tells the downloader whether this run is an upgrade.
 */
package de.obvovan.lib.kompost.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.util.ConfigDownloader;
import de.obvovan.lib.kompost.util.UpdateData;
import de.obvovan.lib.kompost.util.UpdateHandler;

public class ConfigFeedTask extends AsyncTask<Void, Void, UpdateData> {

    private String mFeedURL;
    private String mDefaultFile;
    private ResultReceiver<Boolean> mReceiver;
    private Context mContext;
    private String mPrefsName;

    private boolean mUpgrade;

    public ConfigFeedTask(Context c, String feedUrl, String defaultFile, String prefsName, ResultReceiver<Boolean> receiver) {
        this(c, feedUrl, defaultFile, prefsName, receiver, false);
    }

    public ConfigFeedTask(Context c, String feedUrl, String defaultFile, String prefsName, ResultReceiver<Boolean> receiver, boolean mUpgrade) {
        mContext = c;
        mFeedURL = feedUrl;
        mDefaultFile = defaultFile;
        mPrefsName = prefsName;
        mReceiver = receiver;
        this.mUpgrade = mUpgrade;
    }

    @Override
    protected UpdateData doInBackground(Void... params) {
        ConfigDownloader cfgDownloader = new ConfigDownloader(mContext, mDefaultFile, mPrefsName, mUpgrade);
        UpdateData result = cfgDownloader.downloadConfigFeed(mFeedURL);
        // The hook runs only on upgrade runs whose receiver also implements AppUpgrader, after the
        // download and still off the main thread.
        if (mUpgrade && mReceiver instanceof AppUpgrader) {
            LL.warn("Running app upgrade");
            ((AppUpgrader) mReceiver).onUpgrade();
        }
        return result;
    }

    @Override
    protected void onPostExecute(UpdateData result) {
        try {
            int currentVersion = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // A null result, no update, or a failed version lookup all fall through to
            // onResult(true).
            if (result != null && result.isUpdateAvailable(currentVersion)) {
                createUpdateHandler(mContext, mReceiver).showDialog(result);
                // Skips onResult, leaving the receiver to the update handler.
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LL.error("Error getting versionCode", e);
        }
        mReceiver.onResult(true);
    }

    /**
     * Overridable so subclasses can supply their own update handler.
     */
    protected UpdateHandler createUpdateHandler(Context mContext, ResultReceiver<Boolean> mReceiver) {
        return new UpdateHandler(mContext, mReceiver);
    }
}
