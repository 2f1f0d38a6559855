/*
 * Immutable value type implementing RainState that holds one online flag and builds its equality,
 * hash and text from that flag alone.
 */
package ch.srf.meteo.feature.rain;

public final class RainStateError implements RainState {
    public final boolean isOnline;

    public RainStateError(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public final boolean isOnline() {
        return isOnline;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another RainStateError can be equal, so an error and a loading state with the same
        // flag differ.
        if (!(o instanceof RainStateError)) {
            return false;
        }
        RainStateError other = (RainStateError) o;
        return isOnline == other.isOnline;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(isOnline);
    }

    @Override
    public final String toString() {
        return "Error(isOnline=" + isOnline + ")";
    }
}
