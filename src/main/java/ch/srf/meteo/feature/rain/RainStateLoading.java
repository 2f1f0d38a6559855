/*
 * Immutable value type implementing RainState that keeps one online flag and derives equality,
 * hash and text from it.
 */
package ch.srf.meteo.feature.rain;

public final class RainStateLoading implements RainState {
    public final boolean isOnline;

    public RainStateLoading(boolean isOnline) {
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
        // Equality requires a RainStateLoading; since the class is final, that means exactly this
        // type.
        if (!(o instanceof RainStateLoading)) {
            return false;
        }
        RainStateLoading other = (RainStateLoading) o;
        return isOnline == other.isOnline;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isOnline);
    }

    @Override
    public final String toString() {
        // Produces, for example, Loading(isOnline=true).
        return "Loading(isOnline=" + isOnline + ")";
    }
}
