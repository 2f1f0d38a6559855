/*
 * Runs one of two actions chosen by kind, with target and argument cast to the types that action
 * needs.
 */
package ch.srf.meteo.feature.background;

import ch.srf.android.webview.SrfWebViewState;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundScreenAction implements functions.ActionCallback {
    /**
     * 0 selects the coroutine branch, and every other value selects the profile branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackgroundScreenAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // target must be a CoroutineScope and argument the SrfWebViewState given to the
                // block. The block goes to B_2.A together with the value 3.
                kotlinx.coroutines.B_2.A((CoroutineScope) target, null, null, new BackgroundScreenKt$BackgroundScreen$1$1$1((SrfWebViewState) argument, null), 3);
                break;
            default:
                ((BackgroundViewModel) target).openProfile.invoke((androidx.activity.compose.h_2) argument);
                break;
        }
        // Both branches return the shared EmptyResult.
        return base.EmptyResult.INSTANCE;
    }
}
