/*
 * Holds two composable contents behind one Function2 of composer and changed flags. Kind 0
 * forwards onClick and a second action to HomeComposablesKt.LinkBox with c_2.M(1) as flags. Kind 1
 * checks the flags itself, then passes onClick and a content lambda built from TextLambda over the
 * stored text to androidx.compose.material3.B_2.j, or skips the body. Each constructor sets kind
 * to match what it stores in argument.
 */
package ch.srf.meteo.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.TextLambda;

public final class PermissionRationaleContent implements kotlin.jvm.functions.Function2 {
    // 0: link box, 1: rationale button
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Typed Object so one field can hold either kind's value, a Function0 for kind 0 or a String
     * for kind 1; invoke casts it back by kind.
     */
    public final Object argument;

    /**
     * Kind 0: argument must be a kotlin.jvm.functions.Function0; LinkBox receives it as its second action.
     */
    public PermissionRationaleContent(kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 argument, int flags) {
        kind = 0;
        this.onClick = onClick;
        this.argument = argument;
    }

    public PermissionRationaleContent(kotlin.jvm.functions.Function0 onClick, String argument) {
        kind = 1;
        this.onClick = onClick;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.argument;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    HomeComposablesKt.LinkBox(onClick, secondAction, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) this.argument;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // shouldRun is false only when the two low bits of changed are 2, e.g. changed
                    // 2 gives false while 0, 1 or 3 give true; it goes with bit 0 to
                    // composerImpl.K, whose result chooses the body or N().
                    boolean shouldRun = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forced, shouldRun)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.PermissionRationale.<anonymous> (LocationPushOnboardingScreen.kt:92)");
                        }
                        // TextLambda receives the stored text with case 1; the resulting content
                        // goes to B_2.j after onClick and five fixed arguments.
                        androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(-1278593361,
                                new TextLambda(text, 1),
                                composerImpl);
                        androidx.compose.material3.B_2.j(onClick, null, false, null, null, null, content, composerImpl, 805306368, 510);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
