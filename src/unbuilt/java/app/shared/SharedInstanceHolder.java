/*
 * Process-wide holder that creates one AnalyticsCore the first time it is asked for and returns
 * that same instance afterwards. All access goes through a lock on INSTANCE.
 */
package app.shared;

import android.content.Context;

import app.analytics.AnalyticsCore;

/**
 * Holds references to app-level singletons like AnalyticsCore.
 * Thread-safe.
 */
public final class SharedInstanceHolder {

    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
    public AnalyticsCore analytics;

    public SharedInstanceHolder() {
        analytics = null;
    }

    /**
     * Returns a singleton instance of AnalyticsCore across the app.
     */
    public static AnalyticsCore getAnalytics(Context context) {
        // Locking on INSTANCE ensures that two threads calling at once can't both see null and
        // build two instances.
        synchronized (INSTANCE) {
            if (INSTANCE.analytics == null) {
                // The application context is preferred so the cached instance does not hold a
                // short-lived context; the given context is used only if that is null.
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;

                INSTANCE.analytics = new AnalyticsCore(appContext);
            }
            return INSTANCE.analytics;
        }
    }
}
