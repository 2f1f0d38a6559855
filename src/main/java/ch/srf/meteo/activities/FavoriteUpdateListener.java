/*
 * Callback told whether an item is a favorite after an update.
 */
package ch.srf.meteo.activities;

public interface FavoriteUpdateListener {
    void onFavoriteUpdated(boolean isFavorite);
}
