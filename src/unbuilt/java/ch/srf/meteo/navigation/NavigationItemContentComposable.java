/*
 * Function2 that emits one part of a navigation entry for a NavItem, chosen by caseIndex. Branch 0
 * and the default pass the icon painter and the title string to H0_2.b. Branch 1 passes the title,
 * a colour chosen by selection and a derived style to T3_2.b. Branch 2 passes the icon painter
 * with a null second argument to H0_2.b. Every branch reads the changed bits and runs its body
 * only when composerImpl.K allows it, otherwise calling N. Trace labels bracket the body only
 * while p_2.g() is true. The selected flag picks the selected or the plain icon, and in branch 1
 * the label colour.
 */
package ch.srf.meteo.navigation;

import androidx.compose.material3.H0_2;
import androidx.compose.material3.T3_2;
import androidx.compose.material3.b4;
import androidx.compose.material3.d4_2;

public final class NavigationItemContentComposable implements functions.Function2 {
    public final int caseIndex;
    public final NavItem $item;
    public final boolean $selected;

    /**
     * Always yields the label branch (caseIndex 1); its parameter order is item first, the reverse
     * of the three-argument constructor.
     */
    public NavigationItemContentComposable(NavItem item, boolean selected) {
        caseIndex = 1;
        this.$item = item;
        this.$selected = selected;
    }

    /**
     * Takes caseIndex explicitly, so any int is accepted; values outside 0 to 2 act like 0 except
     * for the trace label text.
     */
    public NavigationItemContentComposable(boolean selected, NavItem item, int caseIndex) {
        this.caseIndex = caseIndex;
        $selected = selected;
        $item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0:
                {
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    // changedArg must be an Integer: null fails at unboxing and any other type
                    // fails at the cast. Examples: changed 2 gives dirty false and skipFlag 0,
                    // changed 3 gives dirty true and skipFlag 1, and changed 0 gives dirty true
                    // and skipFlag 0.
                    int changed = (Integer) changedArg;
                    boolean dirty = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    // When K returns false, only N runs and no icon call is made.
                    if (composerImpl.K(skipFlag, dirty)) {
                        // The trace start and end calls happen only while p_2.g() is true; each k
                        // here is matched by the j after the icon call.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoBottomBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoBottomBar.kt:76)");
                        }
                        boolean selected = this.$selected;
                        NavItem item = this.$item;
                        // When selected is true, getSelectedIcon() is used, otherwise getIcon();
                        // the resolved title string goes along as the second argument.
                        H0_2.b(images.PainterResources.painterResource(selected ? item.getSelectedIcon() : item.getIcon(), composerImpl, 0),
                                strings.StringResources.stringResource(composerImpl, item.getTitle()), null,
                                androidx.compose.ui.graphics.o_2.j, composerImpl, 3072, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return lang.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean dirty = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.K(skipFlag, dirty)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoBottomBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoBottomBar.kt:83)");
                        }
                        // The title is resolved before the nested trace pair below, which wraps
                        // only the read at d4_2.a, so two k/j pairs nest inside this branch.
                        String title = strings.StringResources.stringResource(composerImpl, this.$item.getTitle());
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)");
                        }
                        b4 typography = (b4) composerImpl.k(d4_2.a);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                        // O_2.a derives the style from field l of the value read at d4_2.a, with
                        // g_2.r(12) and g_2.r(0) in two slots and the other values passed as
                        // given.
                        androidx.compose.ui.text.O_2 labelStyle = androidx.compose.ui.text.O_2.a(typography.l, 0L,
                                coil3.network.g_2.r(12), null, null, coil3.network.g_2.r(0), 0L, null, null, 16777085);
                        long textColor;
                        // When selected is true, selectedColor is read from the AppColors at
                        // LocalAppColors, otherwise unselectedColor; each path passes its own
                        // constant to U, and p(false) follows either path.
                        if (this.$selected) {
                            composerImpl.U(-2127981941);
                            textColor = ((meteo.theme.AppColors) composerImpl.k(meteo.theme.AppColorsKt.LocalAppColors)).selectedColor;
                        } else {
                            composerImpl.U(-2127980473);
                            textColor = ((meteo.theme.AppColors) composerImpl.k(meteo.theme.AppColorsKt.LocalAppColors)).unselectedColor;
                        }
                        composerImpl.p(false);
                        // Receives the title, the chosen colour and the derived style; the
                        // remaining arguments are fixed constants.
                        T3_2.b(title, null, textColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, labelStyle, composerImpl, 0, 3120, 55290);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return lang.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean dirty = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.K(skipFlag, dirty)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:216)");
                        }
                        // Same icon choice as branch 0, but the second argument to H0_2.b is null
                        // instead of the title string.
                        boolean selected = this.$selected;
                        NavItem item = this.$item;
                        H0_2.b(images.PainterResources.painterResource(selected ? item.getSelectedIcon() : item.getIcon(), composerImpl, 0), null, null, androidx.compose.ui.graphics.o_2.j,
                                composerImpl, 3120, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return lang.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean dirty = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.K(skipFlag, dirty)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavigationRail.kt:121)");
                        }
                        // Same calls as branch 0; only the trace label text differs.
                        boolean selected = this.$selected;
                        NavItem item = this.$item;
                        H0_2.b(images.PainterResources.painterResource(selected ? item.getSelectedIcon() : item.getIcon(), composerImpl, 0),
                                strings.StringResources.stringResource(composerImpl, item.getTitle()), null,
                                androidx.compose.ui.graphics.o_2.j, composerImpl, 3072, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return lang.Unit.INSTANCE;
                }
        }
    }
}
