/*
 * Contract for controlling playback away from the local player: connect, then play, pause and
 * seek, each returning a Defer, while a listener hears progress as a Position and state changes.
 */
package ch.srf.android.media.controller;

import ch.srf.android.core.defer.Defer;

import java.io.Serializable;

/** Controls playback on another device (cast) or through a facade. */
public interface RemoteController extends Serializable {

    /** A playback position: absolute in ms, relative in percent of the duration. */
    class Position {
        private final long duration;
        private final long position;

        public Position(long duration, long position) {
            this.duration = duration;
            this.position = position;
        }

        public long abs() {
            return position;
        }

        public int rel() {
            // Long arithmetic keeps position*100 from overflowing int; e.g. 50000 of 200000 gives
            // 25, and a zero duration gives 0 instead of dividing by zero.
            return duration > 0 ? (int) (position * 100 / duration) : 0;
        }
    }

    interface Listener {
        void onProgressChange(Position position);

        void onStateChanged();
    }

    void connect();

    void disconnect();

    boolean isConnected();

    Defer play();

    boolean isPlaying();

    Defer pause();

    Defer seek(long position);

    String getDeviceName();

    String getTitle();

    long getCurrentPosition();

    long getDuration();

    boolean isLive();

    boolean isSeekAllowed();

    void setListener(Listener listener);
}
