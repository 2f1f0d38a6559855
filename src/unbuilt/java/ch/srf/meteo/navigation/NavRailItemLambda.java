/*
 * Label body for a navigation rail item. Each invoke takes the composer and a flags int from its
 * two arguments, decides from the flags whether to build anything, then derives a style from
 * typography.l and passes $item's title to T3_2.b in colour c of $colors when $selected, otherwise
 * e. The two branches chosen by $$changed use the same title, colour and style and differ only in
 * some T3_2.b arguments.
 */
package ch.srf.meteo.navigation;

import androidx.compose.material3.T3_2;
import androidx.compose.material3.b4;
import androidx.compose.material3.d4_2;

public final class NavRailItemLambda implements Ya.p_2 {
    public final u4.d_2 $colors;
    public final NavItem $item;
    public final boolean $selected;
    // Selects which of the merged lambda bodies runs.
    public final int $$changed;

    public NavRailItemLambda(NavItem navItem, boolean z, u4.d_2 colors, int $changed) {
        this.$$changed = $changed;
        this.$item = navItem;
        this.$selected = z;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // z starts true and is cleared only when the low two bits of the flags equal 2: flags 2 or
        // 6 give false, while 0, 1 or 3 leave it true.
        boolean z = true;
        switch (this.$$changed) {
            case 0:
                androidx.compose.runtime.k_2 $composer = (androidx.compose.runtime.k_2) obj;
                int $dirty = ((Number) obj2).intValue();
                if (($dirty & 3) == 2) {
                    z = false;
                }
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) $composer;
                // K receives bit 0 of the flags together with z; when it returns false the whole
                // body is bypassed and only N is called.
                if (composerImpl.K(1 & $dirty, z)) {
                    // Each labelled k call under g() is matched by a j call under the same check,
                    // innermost first: the typography read sits inside the outer pair, so keep
                    // these pairs balanced when adding or moving steps.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:194)");
                    }
                    String title = L5.a_2.w(composerImpl, this.$item.getTitle());
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)");
                    }
                    b4 typography = (b4) composerImpl.k(d4_2.a);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                    // Both branches build this identical style from typography.l, with r(12) and
                    // r(0) as the only non-empty values besides the mask.
                    androidx.compose.ui.text.O_2 style = androidx.compose.ui.text.O_2.a(typography.l, 0L,
                            coil3.network.g_2.r(12), null, null, coil3.network.g_2.r(0), 0L, null, null, 16777085);
                    T3_2.b(title, null, this.$selected ? this.$colors.c : this.$colors.e, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, style, composerImpl, 0, 3072, 57338);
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
                if (composerImpl2.K(1 & $dirty2, z)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:128)");
                    }
                    String title2 = L5.a_2.w(composerImpl2, this.$item.getTitle());
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)");
                    }
                    b4 typography2 = (b4) composerImpl2.k(d4_2.a);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                    androidx.compose.ui.text.O_2 style2 = androidx.compose.ui.text.O_2.a(typography2.l, 0L,
                            coil3.network.g_2.r(12), null, null, coil3.network.g_2.r(0), 0L, null, null, 16777085);
                    // Unlike case 0, this call passes 3 instead of 0 as the eleventh argument and
                    // 3120 and 55290 as the last two ints; title, colour and style are chosen the
                    // same way.
                    T3_2.b(title2, null, this.$selected ? this.$colors.c : this.$colors.e, 0L, null, null, 0L, null, null, 0L, 3, false, 1, 0, style2, composerImpl2, 0, 3120, 55290);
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
