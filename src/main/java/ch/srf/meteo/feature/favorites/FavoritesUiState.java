/*
 * Common contract for favourites screen states: each reports whether it is online.
 */
package ch.srf.meteo.feature.favorites;

public interface FavoritesUiState {
    public abstract boolean getIsOnline();
}
