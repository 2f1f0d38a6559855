// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.srgmediaplayer.fragment.views;

public final class LetterboxPlayerView {
    private LetterboxPlayerView() {
    }

    public enum KeepScreenOn {
        NEVER, ALWAYS, WHEN_PLAYING
    }
}
