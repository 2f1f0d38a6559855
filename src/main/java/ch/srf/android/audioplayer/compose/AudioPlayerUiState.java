/*
 * Immutable value holding one online flag, with equality based only on that flag; hashCode and
 * toString also include a constant false under a second name that has no field.
 */
package ch.srf.android.audioplayer.compose;

public final class AudioPlayerUiState {
    public final boolean isOnline;

    public AudioPlayerUiState(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof AudioPlayerUiState) {
            if (isOnline == ((AudioPlayerUiState) other).isOnline) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Online gives 31*1231+1237 = 39398, offline gives 31*1237+1237 = 39584.
        return (31 * Boolean.hashCode(isOnline)) + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "AudioPlayerUiState(isOnline=" + isOnline + ", isLoadingPlaylist=" + false + ")";
    }
}
