/*
 * Forwards a Throwable to one of two sheet-hide handlers, along with the sheet state and callback
 * fixed at construction. Kind 0 targets the playback settings sheet and any other kind the video
 * modal.
 */
package ch.srf.android.player;

import androidx.compose.material3.P2_2;

import functions.ActionCallback;
import functions.ConnectionCallback;

public final class ErrorModalHandler implements ConnectionCallback {
    // selects which call invoke forwards to
    public final int kind;
    public final ActionCallback onError;
    public final P2_2 state;

    public ErrorModalHandler(P2_2 sheetState, ActionCallback actionCallback, int i) {
        this.kind = i;
        this.state = sheetState;
        this.onError = actionCallback;
    }

    @Override
    public final Object invoke(Object error) {
        switch (this.kind) {
            case 0:
                // A non-Throwable argument fails the cast here, while null passes the cast and
                // reaches the handler.
                return PlaybackSettingsModalSheetKt.onSheetHideCompleted(this.state, this.onError, (Throwable) error);
            default:
                return VideoModalKt.onHideSheetFailure(this.state, this.onError, (Throwable) error);
        }
    }
}
