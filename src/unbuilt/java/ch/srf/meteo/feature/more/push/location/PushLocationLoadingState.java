/*
 * Provides the single loading value of PushLocationUiState, with equality, hashing and a Loading
 * text form.
 */
package ch.srf.meteo.feature.more.push.location;

public final class PushLocationLoadingState implements PushLocationUiState {
    public static final PushLocationLoadingState INSTANCE = new PushLocationLoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any PushLocationLoadingState counts as equal, and hashCode returns one constant, so
        // equal values hash alike.
        if (!(other instanceof PushLocationLoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -41003893;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
