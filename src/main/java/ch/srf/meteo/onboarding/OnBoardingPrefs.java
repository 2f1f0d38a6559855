/*
 * Persists onboarding state in a private SharedPreferences file whose name is the app package plus
 * a fixed suffix. Boolean flags default to false and the favorite counter defaults to 0 when
 * unset, so a fresh install starts with no flags set. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a set
 * already sees the new value.
 */
package ch.srf.meteo.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

public class OnBoardingPrefs {

    /**
     * Some stored key strings differ from their constant names; changing a string orphans the
     * value already saved under it.
     */
    private static final String KEY_SWIPE_DISCOVERED = "KEY_SWIPE_DISCOVERED";
    private static final String KEY_FAVORITE_ADDED = "KEY_FAVORITE_ADDED";
    private static final String KEY_WEBCAM_HINT_CLOSED = "KEY_WEBCAM_HINT_CLOSED";
    private static final String KEY_FAVORITE_COUNT = "FAVORITE_COUNT";
    private static final String KEY_FAVORITE_MANAGE_HINT_CLOSED = "FAVORITE_MANAGE_HINT_CLOSED";
    private static final String KEY_FAVORITE_EDIT_HINT_CLOSED = "FAVORITE_EDIT_HINT_CLOSED";

    private final SharedPreferences mSharedPreferences;

    public OnBoardingPrefs(Context context) {
        mSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_on_boardings_prefs", Context.MODE_PRIVATE);
    }

    boolean getSwipeDiscovered() {
        return mSharedPreferences.getBoolean(KEY_SWIPE_DISCOVERED, false);
    }

    public void setSwipeDiscovered() {
        mSharedPreferences.edit().putBoolean(KEY_SWIPE_DISCOVERED, true).apply();
    }

    boolean webcamHintClosed() {
        return mSharedPreferences.getBoolean(KEY_WEBCAM_HINT_CLOSED, false);
    }

    public void setWebcamHintClosed() {
        mSharedPreferences.edit().putBoolean(KEY_WEBCAM_HINT_CLOSED, true).apply();
    }

    void favoriteViaMenuAdded() {
        mSharedPreferences.edit().putBoolean(KEY_FAVORITE_ADDED, true).apply();
    }

    boolean wasFavoriteAdded() {
        return mSharedPreferences.getBoolean(KEY_FAVORITE_ADDED, false);
    }

    /**
     * Reads the current count and stores it plus one, for example 2 becomes 3.
     */
    void increaseFavorites() {
        int count = getFavoriteCount();
        mSharedPreferences.edit().putInt(KEY_FAVORITE_COUNT, ++count).apply();
    }

    /**
     * No lower bound: a count of 0 becomes -1, which also keeps the favorite hints below their
     * threshold of 2.
     */
    void decreaseFavorites() {
        int count = getFavoriteCount();
        mSharedPreferences.edit().putInt(KEY_FAVORITE_COUNT, --count).apply();
    }

    public int getFavoriteCount() {
        return mSharedPreferences.getInt(KEY_FAVORITE_COUNT, 0);
    }

    /**
     * Overwrites the counter outright instead of stepping it by one like the two methods above.
     */
    public void setFavoriteCount(int count) {
        mSharedPreferences.edit().putInt(KEY_FAVORITE_COUNT, count).apply();
    }

    boolean manageFavoritesHintWasClosed() {
        return mSharedPreferences.getBoolean(KEY_FAVORITE_MANAGE_HINT_CLOSED, false);
    }

    public void setManageFavoritesHintWasClosed() {
        mSharedPreferences.edit().putBoolean(KEY_FAVORITE_MANAGE_HINT_CLOSED, true).apply();
    }

    boolean editFavoritesHintWasClosed() {
        return mSharedPreferences.getBoolean(KEY_FAVORITE_EDIT_HINT_CLOSED, false);
    }

    public void setEditFavoritesHintWasClosed() {
        mSharedPreferences.edit().putBoolean(KEY_FAVORITE_EDIT_HINT_CLOSED, true).apply();
    }

    /**
     * Clears every key in this file, so all flags read as false and the count as 0 afterwards.
     */
    void reset() {
        mSharedPreferences.edit().clear().apply();
    }
}
