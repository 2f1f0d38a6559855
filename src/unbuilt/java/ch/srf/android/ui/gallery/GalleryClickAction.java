/*
 * Runs one of several click actions chosen by _id: ids 0, 1 and 2 hand the stored index to a
 * ConnectionCallback target, and any other id casts the target to Player, seeks to that index and
 * starts playback.
 */
package ch.srf.android.ui.gallery;

import lang.Unit;

import functions.ActionCallback;
import functions.ConnectionCallback;

import media.Player;

/**
 * Passes the index to a click callback, or seeks the player to it and starts playback.
 */
public final class GalleryClickAction implements ActionCallback {

    /**
     * Selects the branch in invoke and so decides which type target must have; a mismatch fails
     * with ClassCastException.
     */
    public final int _id;
    public final Object target;
    public final int source;

    public GalleryClickAction(int source, int _id, Object target) {
        this._id = _id;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this._id) {
            case 0:
                ((ConnectionCallback) this.target).invoke(this.source);
                return Unit.INSTANCE;
            case 1:
                ((ConnectionCallback) this.target).invoke(this.source);
                return Unit.INSTANCE;
            case 2:
                ((ConnectionCallback) this.target).invoke(this.source);
                return Unit.INSTANCE;
            default:
                // play is called after seekToItem so playback begins from the item just selected.
                Player player = (Player) this.target;
                player.seekToItem(this.source);
                player.play();
                return Unit.INSTANCE;
        }
    }
}
