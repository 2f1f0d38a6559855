/*
 * Binds one FullscreenState to a no-argument action and returns that call's result. Kind 0 calls
 * deactivateDynamic on the state and any other kind calls activateDynamic.
 */
package ch.srf.android.player;

import functions.ActionCallback;

public final class FullscreenStateSupplier implements ActionCallback {
    // selects which call invoke forwards to
    public final int kind;
    public final FullscreenState state;

    public FullscreenStateSupplier(FullscreenState fullscreenState, int i) {
        this.kind = i;
        this.state = fullscreenState;
    }

    @Override
    public final Object invoke() {
        FullscreenState fullscreenState = this.state;
        switch (this.kind) {
            case 0:
                return PlayerFullscreenButtonKt.deactivateDynamic(fullscreenState);
            default:
                return PlayerFullscreenButtonKt.activateDynamic(fullscreenState);
        }
    }
}
