/*
 * Calls one of two day-label composables again with a stored scope, text and modifier; variant 0
 * picks inactiveDayText and every other value picks activeDayText.
 */
package ch.srf.meteo.feature.localforecast.days;

import La.s_2;

import Ya.p_2;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

public final class DaysSectionLambda implements p_2 {
    public final int variant;
    public final t_2 scope;
    public final String text;
    public final r_2 modifier;
    public final int changed;

    public DaysSectionLambda(t_2 scope, String text, r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of the stored changed value is forced on before c_2.M: changed 6 becomes 7, and 7
        // stays 7.
        int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
        switch (this.variant) {
            case 0:
                DayComposables.inactiveDayText(this.scope, this.text, this.modifier, composer, changedFlags);
                break;
            default:
                DayComposables.activeDayText(this.scope, this.text, this.modifier, composer, changedFlags);
                break;
        }
        return s_2.a;
    }
}
