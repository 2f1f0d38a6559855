/*
 * Each time invoke runs, computes a float from the value captured at construction and boxes the
 * result as a Float. Kind 0 uses roundToQuarter and any other kind identityProgress.
 */
package ch.srf.android.player;

import ch.srf.android.webview.WebViewProgressIndicatorKt;

import functions.ActionCallback;

public final class FloatSupplier implements ActionCallback {
    // selects which call invoke forwards to
    public final int kind;
    /**
     * This value is set once, so every invoke works on the same input.
     */
    public final float value;

    public FloatSupplier(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        float f = this.value;
        switch (this.kind) {
            case 0:
                return Float.valueOf(PlaybackSettingsModalSheetKt.roundToQuarter(f));
            default:
                return Float.valueOf(WebViewProgressIndicatorKt.identityProgress(f));
        }
    }
}
