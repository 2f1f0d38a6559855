/*
 * Background task that reads the cached external apps from OrmDatabase. Unless told to use the
 * cache only, it parses a fresh list from a fixed address and rewrites the cache when the fresh
 * list differs. The resulting list is handed to OnComplete through onPostExecute, which AsyncTask
 * runs on the main thread.
 */
package ch.srf.android.eco.task;

import android.os.AsyncTask;
import android.util.Log;

import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.entity.parser.ExternalAppParser;
import ch.srf.android.eco.persistence.OrmDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FetchExternalAppsTask extends AsyncTask<Void, Void, List<ExternalApp>> {
    private static final String TAG = "FetchExternalAppsTask";

    private static final String URL = "https://config.example/static/mobile/newsappconf/meteo/apps.json";

    private OnComplete onComplete;
    /**
     * Must be non-null: it is unboxed by the negation in doInBackground.
     */
    private Boolean fetchFromCache;

    public FetchExternalAppsTask(OnComplete onComplete, Boolean fetchFromCache) {
        super();
        this.onComplete = onComplete;
        this.fetchFromCache = fetchFromCache;
    }

    @Override
    protected List<ExternalApp> doInBackground(Void... params) {
        OrmDatabase database = OrmDatabase.getInstance();

        final List<ExternalApp> cachedItems = database.getExternalApps();
        // The copy leaves cachedItems untouched, so it can still be compared with the fresh list.
        List<ExternalApp> result = new ArrayList<>(cachedItems);

        try {
            if (!fetchFromCache) {
                ExternalAppParser parser = new ExternalAppParser();
                List<ExternalApp> freshItems = parser.parseExternalApps(URL);
                // The cached entries are cleared only after parsing returned, so an IOException
                // leaves result holding the cached list.
                result.clear();
                result.addAll(freshItems);
                // List equality checks size and elements in order, so the same apps in a different
                // order still count as a change and are written.
                if (!Objects.equals(result, cachedItems)) {
                    database.replaceExternalApps(result);
                }
            }
        }
        catch (IOException ioe) {
            // After a failed fetch the task still completes, returning the cached items.
            Log.e(TAG, "Unable to fetch external apps from " + URL + ": " + ioe.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<ExternalApp> externalApps) {
        if (onComplete != null) {
            onComplete.run(externalApps);
        }
    }

    public interface OnComplete {
        void run(List<ExternalApp> externalApps);
    }
}
