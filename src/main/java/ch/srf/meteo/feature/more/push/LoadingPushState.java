/*
 * Loading state for push settings that carries only the online flag; equals, hashCode and toString
 * all derive from that one flag.
 */
package ch.srf.meteo.feature.more.push;

public final class LoadingPushState implements PushState {
    public final boolean isOnline;

    public LoadingPushState(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public final boolean isOnline() {
        return this.isOnline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two loading states with the same flag compare equal, which matches Boolean.hashCode
        // below.
        return (obj instanceof LoadingPushState) && this.isOnline == ((LoadingPushState) obj).isOnline;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOnline);
    }

    @Override
    public final String toString() {
        return "Loading(isOnline=" + this.isOnline + ")";
    }
}
