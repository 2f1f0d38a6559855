/*
 * One class stands in for three composable lambdas. The constructor used fixes kind and stores its
 * arguments, and invoke later casts them back and calls WithNullabilityPlaceholder (kind 0),
 * UpTopBar (kind 1) or TopBar (any other kind). Each call gets the composer passed to invoke, the
 * stored changedFlags with bit 0 set and run through M, and the stored defaultFlags.
 */
package ch.srf.android.audioplayer.compose;

import lang.Unit;

import lang.ComposableAction;

import functions.ComposableSlot;
import functions.ComposableContentWithArg;
import functions.ActionCallback;

import androidx.compose.runtime.internal.a_2;

import androidx.compose.ui.r_2;

import ch.srf.meteo.feature.common.scaffold.TopBarKt;

public final class ComposableWrapperLambda implements ComposableSlot {
    /**
     * Set only by the constructors, to 0, 1 or 2; it decides both how state and action are cast in
     * invoke and which composable is called.
     */
    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;
    public final ComposableSlot content;
    public final r_2 modifier;
    /**
     * Typed Object because it holds a different argument per kind: a composable slot for kind 2,
     * content with an argument for kind 1, and any object for kind 0.
     */
    public final Object state;
    public final ComposableAction action;

    public ComposableWrapperLambda(ComposableSlot content, r_2 modifier, ComposableSlot state, ComposableContentWithArg action, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.content = content;
        this.modifier = modifier;
        this.state = state;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableWrapperLambda(r_2 modifier, ComposableSlot content, ComposableContentWithArg state, ActionCallback action, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableWrapperLambda(Object state, r_2 modifier, ComposableSlot content, a_2 action, int flags, int defaultFlags) {
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.action = action;
        this.changedFlags = flags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument is only checked for null through getClass; its value is never forwarded.
     */
    @Override
    public final Object invoke(Object o, Object integer) {
        androidx.compose.runtime.k_2 composer;
        switch (kind) {
            case 0:
                a_2 lambda = (a_2)action;
                composer = (androidx.compose.runtime.k_2) o;
                ((Integer) integer).getClass();
                // Example: stored flags 0x6 become 0x7 before M.
                int flags = androidx.compose.runtime.c_2.M(changedFlags | 0x1);
                AudioPlayerComposablesKt.WithNullabilityPlaceholder(state, modifier, content, lambda, composer, flags, defaultFlags);
                break;
            case 1:
                ComposableContentWithArg titleContent = (ComposableContentWithArg) state;
                ActionCallback upAction = (ActionCallback) action;
                composer = (androidx.compose.runtime.k_2) o;
                ((Integer) integer).getClass();
                flags = androidx.compose.runtime.c_2.M(changedFlags | 0x1);
                TopBarKt.UpTopBar(modifier, content, titleContent, upAction, composer, flags, defaultFlags);
                break;
            // Kind 2 lands here; TopBar takes content before modifier, the reverse of UpTopBar.
            default:
                ComposableSlot topBarSlot = (ComposableSlot) state;
                ComposableContentWithArg actionsSlot = (ComposableContentWithArg) action;
                composer = (androidx.compose.runtime.k_2) o;
                ((Integer) integer).getClass();
                flags = androidx.compose.runtime.c_2.M(changedFlags | 0x1);
                TopBarKt.TopBar(content, modifier, topBarSlot, actionsSlot, composer, flags, defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
