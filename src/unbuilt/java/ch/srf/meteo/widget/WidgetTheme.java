/*
 * Wraps widget content so that a newly built WidgetBackground is paired with the static themeLocal
 * holder around it. When the check fails, themed calls N instead. In both cases it then stores a
 * ContentLambda over the same content and i on the scope returned by r(), if that scope is not
 * null.
 */
package ch.srf.meteo.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.P0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s0;

import ch.srf.meteo.navigation.NavigationLambda;

import app.ui.composables.ContentLambda;

public abstract class WidgetTheme {
    public static final P0_2 themeLocal = new P0_2(new NavigationLambda(10));

    public static final void themed(androidx.compose.runtime.internal.a_2 content, Composer composer, int i) {
        o_2 composerImpl = (o_2) composer;
        composerImpl.W(-1800882477);
        // Example: for i = 2 the second argument is false; for 0, 1 or 3 it is true. The low bit
        // of i is passed as the first argument.
        if (composerImpl.K(1 & i, (i & 3) != 2)) {
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.widget.WidgetTheme (WidgetTheme.kt:10)");
            }
            WidgetBackground defaultBackground = new WidgetBackground();
            androidx.compose.runtime.c_2.a(themeLocal.a(defaultBackground), androidx.compose.runtime.internal.b_2.e(-1686189549, new ContentLambda(content, 5, (byte) 0), composerImpl), composerImpl, 56);
            if (p_2.g()) {
                p_2.j();
            }
        } else {
            composerImpl.N();
        }
        s0 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ContentLambda(content, i, 6);
        }
    }
}
