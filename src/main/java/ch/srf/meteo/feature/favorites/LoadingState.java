/*
 * Immutable favourites state that carries only the online flag. Its equality, hash code and text
 * form all derive from that one boolean.
 */
package ch.srf.meteo.feature.favorites;

public final class LoadingState implements FavoritesUiState {

    public final boolean isOnline;

    public LoadingState(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public final boolean getIsOnline() {
        return this.isOnline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of other types, including other FavoritesUiState implementations with the same
        // flag, never equal a LoadingState. Null also fails the instanceof check.
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState) obj;
        return this.isOnline == loadingState.isOnline;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOnline);
    }

    @Override
    public final String toString() {
        // For example, new LoadingState(true) prints as Loading(isOnline=true).
        return "Loading(isOnline=" + this.isOnline + ")";
    }
}
