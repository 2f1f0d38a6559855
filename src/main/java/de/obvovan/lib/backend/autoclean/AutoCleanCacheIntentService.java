package de.obvovan.lib.backend.autoclean;

import android.app.IntentService;
import android.content.Intent;

import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.kompost.log.LL;

/**
 * IntentService that performs autoClean of old cached feed items in background thread.
 */
public class AutoCleanCacheIntentService extends IntentService {

	public AutoCleanCacheIntentService() {
		super("AutoCleanCacheService");
	}

    /**
     * Performs DB autoCleaning to delete old feed items.
     * @param intent
     */
	@Override
	protected void onHandleIntent(Intent intent) {
        LL.info("Performing AutoClean of cached feed items...");
		// Runs on the IntentService worker thread, so the database cleanup never blocks the main
		// thread. The service stops itself after this returns.
		DatabaseCore.getInstance(this).deleteOldFeeds();
        LL.info("AutoClean finished");
	}
}
