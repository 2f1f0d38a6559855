// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

/** The letterbox player as a view: a Media3 PlayerView showing its controller's player. */
public class SRGLetterboxView extends FrameLayout {
    private final PlayerView playerView;
    private SRGLetterboxController letterboxController;

    public SRGLetterboxView(Context context) {
        this(context, null);
    }

    public SRGLetterboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        this.letterboxController = letterboxController;
        playerView.setPlayer(letterboxController != null ? letterboxController.getPlayer() : null);
    }
}
