/*
 * Tracker that turns analytics events into Firebase screen_view events, plus static helpers that
 * write Crashlytics keys and log lines. sendEvent asks a ContentDescriptionFactory for the event's
 * type, id and title. It builds the screen parameters from them and logs the event only when a
 * content type exists. provideContentDescriptionFactory can swap the factory on every registered
 * FirebaseTracker at once.
 */
package ch.srf.android.analytics.tracker;

import android.os.Bundle;

import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseTracker implements Tracker {

    /**
     * Walks the trackers of the configured analytics context and sets the factory only on
     * FirebaseTracker instances; trackers created later keep the default factory.
     */
    public static void provideContentDescriptionFactory(final ContentDescriptionFactory factory) {
        Functions.each(Srf.Configuration.getAnalyticsContext().getTrackers(), tracker -> {
            if (tracker instanceof FirebaseTracker) {
                ((FirebaseTracker) tracker).setContentDescriptionFactory(factory);
            }
        });
    }

    /**
     * The custom key stores at most 100 characters of the value, while the log line carries the
     * full text; a null value becomes "null" through String.valueOf.
     */
    public static void log(String key, Object value) {
        String strValue = String.valueOf(value);
        FirebaseCrashlytics.getInstance().setCustomKey(key, truncate(strValue));
        FirebaseCrashlytics.getInstance().log(key + ": " + strValue);
    }

    private static String truncate(String arbitrary) {
        // Example: a 150-character string keeps characters 0 to 99, and a 40-character string is
        // returned as is; the screen parameters use the same limit.
        return (arbitrary.length() > 100) ? arbitrary.substring(0, 100) : arbitrary;
    }

    /**
     * Each tracker starts with its own default factory until one is set.
     */
    private ContentDescriptionFactory contentDescriptionFactory = new ContentDescriptionFactory();

    public void setContentDescriptionFactory(ContentDescriptionFactory contentDescriptionFactory) {
        this.contentDescriptionFactory = contentDescriptionFactory;
    }

    public ContentDescriptionFactory getContentDescriptionFactory() {
        return contentDescriptionFactory;
    }

    @Override
    public void sendEvent(final AnalyticsEvent<?> event) {
        Functions.uncheckedException(() -> {
            Bundle args = toScreenArgs(event);
            if (args != null) {
                // The level is checked first, so the bundle is only formatted into a message when
                // debug logging is on.
                if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                    LogHelper.log(FirebaseTracker.this, LogHelper.DEBUG, "Screen changed: {0}", args);
                }

                // Logged against the application from Srf.Configuration, not against any activity.
                FirebaseAnalytics.getInstance(Srf.Configuration.getApplication())
                        .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, args);
            }
        });
    }

    /**
     * Builds the screen_view parameters from the event's content description,
     * or returns null if the content has no type. Values are cut to 100 characters.
     */
    private Bundle toScreenArgs(final AnalyticsEvent<?> event) {
        ContentDescription description = contentDescriptionFactory.createContentDescription(event);
        if (description.getContentType() == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString(FirebaseAnalytics.Param.SCREEN_CLASS, truncate(description.getContentType()));
        // Example: id 42 and title "Wahlen" give "42:Wahlen"; a null id or title shows up as
        // "null" through string concatenation.
        args.putString(FirebaseAnalytics.Param.SCREEN_NAME,
                truncate(description.getContentId() + ":" + description.getTitle()));
        return args;
    }

}
