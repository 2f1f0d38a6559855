/*
 * Calls HoursKt.Hours again with the eight values captured at construction, taking the composer
 * from the first argument and ignoring the second.
 */
package ch.srf.meteo.feature.localforecast.hours;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import java.util.List;

public final class HoursListLambda implements p_2 {
    public final List hours;
    public final int selectedIndex;
    public final r_2 modifier;
    public final boolean primaryOption;
    public final boolean secondaryOption;
    public final androidx.compose.foundation.lazy.p_2 listState;
    public final int changed;
    /**
     * Passed to Hours as its last argument exactly as stored, unlike changed, which is altered
     * first.
     */
    public final int defaultMask;

    public HoursListLambda(List hours, int selectedIndex, r_2 modifier, boolean primaryOption, boolean secondaryOption, androidx.compose.foundation.lazy.p_2 listState, int changed, int defaultMask) {
        this.hours = hours;
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.listState = listState;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of the stored changed value is set before c_2.M, so changed 4 becomes 5, while
        // defaultMask goes through untouched.
        int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
        HoursKt.Hours(this.hours, this.selectedIndex, this.modifier, this.primaryOption, this.secondaryOption, this.listState, composer, changedFlags, this.defaultMask);
        return s_2.a;
    }
}
