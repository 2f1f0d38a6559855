/*
 * Label content for the rail's "more" entry, using the fixed R.string.nav_more text instead of an
 * item's title. With $$changed 0 it passes that text, styled from typography.l like item labels,
 * to T3_2.b; any other value calls H0_2.b with the same text as its second argument. Both branches
 * pick colour c of $colors when $selected and e otherwise, and both fall back to N when K returns
 * false.
 */
package ch.srf.meteo.navigation;

import androidx.compose.material3.H0_2;
import androidx.compose.material3.T3_2;
import androidx.compose.material3.b4;
import androidx.compose.material3.d4_2;

public final class NavRailLabelLambda implements Ya.p_2 {
    public final u4.d_2 $colors;
    public final boolean $selected;
    // Selects which of the merged lambda bodies runs.
    public final int $$changed;

    public NavRailLabelLambda(boolean z, u4.d_2 colors, int $changed) {
        this.$$changed = $changed;
        this.$selected = z;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = true;
        switch (this.$$changed) {
            case 0:
                androidx.compose.runtime.k_2 $composer = (androidx.compose.runtime.k_2) obj;
                int $dirty = ((Number) obj2).intValue();
                // Same gate as the item labels: flags whose low two bits are 2, such as 2 or 6,
                // clear z; anything else keeps it true.
                if (($dirty & 3) == 2) {
                    z = false;
                }
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) $composer;
                if (composerImpl.K(1 & $dirty, z)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:163)");
                    }
                    String title = L5.a_2.w(composerImpl, R.string.nav_more);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)");
                    }
                    b4 typography = (b4) composerImpl.k(d4_2.a);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                    androidx.compose.ui.text.O_2 style = androidx.compose.ui.text.O_2.a(typography.l, 0L,
                            coil3.network.g_2.r(12), null, null, coil3.network.g_2.r(0), 0L, null, null, 16777085);
                    // Compared with NavRailItemLambda case 0, the thirteenth argument is 0 rather
                    // than 1 and the last two ints are 0 and 65530.
                    T3_2.b(title, null, this.$selected ? this.$colors.c : this.$colors.e, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 65530);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return La.s_2.a;
            default:
                androidx.compose.runtime.k_2 $composer2 = (androidx.compose.runtime.k_2) obj;
                int $dirty2 = ((Number) obj2).intValue();
                if (($dirty2 & 3) == 2) {
                    z = false;
                }
                androidx.compose.runtime.o_2 composerImpl2 = (androidx.compose.runtime.o_2) $composer2;
                // Only this branch omits the typography read, so it has a single labelled k and j
                // pair.
                if (composerImpl2.K(1 & $dirty2, z)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:156)");
                    }
                    // The nav_more string goes in as the second argument, next to the result of o
                    // on a fixed number; the colour follows the same $selected rule as the text
                    // branch.
                    H0_2.b(I5.j_2.o(2131231163, composerImpl2, 0), L5.a_2.w(composerImpl2, R.string.nav_more), null, this.$selected ? this.$colors.c : this.$colors.e, composerImpl2, 0, 4);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl2.N();
                }
                return La.s_2.a;
        }
    }
}
