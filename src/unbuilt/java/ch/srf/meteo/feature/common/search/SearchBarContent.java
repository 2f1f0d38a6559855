/*
 * Composable slot with two modes. Kind 0 forwards search text, a value-change callback, an action
 * callback, a flag, a modifier and a lazy list state to SearchComposablesKt.SearchInput. Kind 1
 * forwards a flag, an info alert, click callbacks and an onboarding id to
 * HomeScreenComposables.InfoOverlay. The two modes reuse the same fields with different types, so
 * invoke casts each field back according to kind, and either branch returns Unit.
 */
package ch.srf.meteo.feature.common.search;

import base.Unit;

import androidx.compose.runtime.Composer;

import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.meteo.feature.home.HomeScreenComposables;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

public final class SearchBarContent implements functions.ComposableSlot {
    /**
     * Set to 0 by the first constructor and to 1 by the second; any non-zero value takes the
     * InfoOverlay branch.
     */
    public final int kind;
    public final Object data;
    public final functions.ConnectionCallback onValueChange;
    /**
     * extra, modifier and lazyState hold an action callback, a modifier and a list state in kind
     * 0, but an onboarding id and two callbacks in kind 1.
     */
    public final Object extra;
    public final boolean enabled;
    public final Object modifier;
    public final Object lazyState;

    /**
     * showNoResults is stored as enabled and reaches SearchInput as its fourth argument.
     */
    public SearchBarContent(String searchText, functions.ConnectionCallback onValueChange, functions.ActionCallback onStarClick,
            boolean showNoResults, androidx.compose.ui.r_2 modifier, androidx.compose.foundation.lazy.p_2 lazyListState, int flags) {
        this.kind = 0;
        this.data = searchText;
        this.onValueChange = onValueChange;
        this.extra = onStarClick;
        this.enabled = showNoResults;
        this.modifier = modifier;
        this.lazyState = lazyListState;
    }

    /**
     * onCloseClick and onArrowClick are stored in the modifier and lazyState fields, which invoke
     * casts back to callbacks in kind 1.
     */
    public SearchBarContent(boolean showSearchBar, InfoAlert infoAlert, functions.ConnectionCallback onClick,
            OnboardingId onboardingId, functions.ConnectionCallback onCloseClick, functions.ConnectionCallback onArrowClick, int flags) {
        this.kind = 1;
        this.enabled = showSearchBar;
        this.data = infoAlert;
        this.onValueChange = onClick;
        this.extra = onboardingId;
        this.modifier = onCloseClick;
        this.lazyState = onArrowClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // The Integer cast and getClass call on the second argument below throw if it is
                // null or not an Integer; both branches pass c_2.M(1) rather than that value.
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                int changed = androidx.compose.runtime.c_2.M(1);
                String data = (String) this.data;
                functions.ActionCallback extra = (functions.ActionCallback) this.extra;
                androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.modifier;
                androidx.compose.foundation.lazy.p_2 lazyState = (androidx.compose.foundation.lazy.p_2) this.lazyState;
                SearchComposablesKt.SearchInput(data, onValueChange, extra, enabled, modifier, lazyState, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) o1;
                ((Integer) o2).getClass();
                int changed2 = androidx.compose.runtime.c_2.M(1);
                InfoAlert data2 = (InfoAlert) this.data;
                OnboardingId extra2 = (OnboardingId) this.extra;
                functions.ConnectionCallback onCloseClick = (functions.ConnectionCallback) this.modifier;
                functions.ConnectionCallback onArrowClick = (functions.ConnectionCallback) this.lazyState;
                HomeScreenComposables.InfoOverlay(this.enabled, data2, this.onValueChange, extra2, onCloseClick, onArrowClick, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
