/*
 * Groups three composable bodies that capture one object and a float size, chosen by kind. Kinds 0
 * and 2 run their body only when composerImpl.K accepts the bits derived from the changed
 * argument; otherwise they call skipToGroupEnd. Kind 1 forwards everything to
 * PlayerSliderKt.thumbContent and returns its result. Kind 0 builds two nested lambdas around the
 * captured O0_2 and hands them to MeasureUnconstrainedViewWidth. The default kind invokes the
 * captured content with the size wrapped in a Dp.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.O0_2;

import unit.Dp;

import lang.Unit;

import callbacks.ComposableSlot;
import callbacks.ComposableContentWithArg;

import ch.srf.android.player.PlayerSliderKt;

// Shared holder for composable lambdas capturing an object and a size; kind selects the body that runs.
public final class ControlsSectionLambda2 implements ComposableSlot {
    public final int kind;
    public final Object payload;
    public final float size;

    public ControlsSectionLambda2(Object payload, float size, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    O0_2 hours = (O0_2) this.payload;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Bits taken from changed: 2 gives shouldCompose false and forceBit 0, 3 gives
                    // true and 1, and 0 gives true and 0. K receives both values.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        // p_2.k runs only when p_2.g returns true. The matching p_2.j after the
                        // body repeats that check, so the two calls stay paired.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Title.<anonymous> (Title.kt:45)");
                        }
                        // Both nested lambdas share the captured O0_2, and the second also gets
                        // size. Each is wrapped by b_2.e with its own integer key and the composer
                        // before being passed, with null as the second argument.
                        PlayerSliderKt.MeasureUnconstrainedViewWidth(androidx.compose.runtime.internal.b_2.e(2108754308,
                                new ControlsContentLambda(hours, 0), composerImpl), null,
                                androidx.compose.runtime.internal.b_2.e(1241294126, new TitleLambda(size, hours), composerImpl), composerImpl, 390, 2);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposableContentWithArg state = (ComposableContentWithArg) this.payload;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Returns the delegate's result instead of Unit.INSTANCE and passes changed
                    // through unchanged.
                    return PlayerSliderKt.thumbContent(state, size, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.payload;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.locations.MeasureUnconstrainedViewWidth.<anonymous>.<anonymous>.<anonymous> (OneDay.kt:125)");
                        }
                        // The size is boxed into a new Dp on each pass, and 0 is passed as the
                        // content's changed argument.
                        content.invoke(new Dp(size), composerImpl, Integer.valueOf(0));
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
