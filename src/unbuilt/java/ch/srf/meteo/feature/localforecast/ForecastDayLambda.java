/*
 * Gives a two-argument callback that recomposes a day element, a settings title or a settings
 * description from a captured text and modifier. The kind chosen at construction selects the
 * target.
 */
package ch.srf.meteo.feature.localforecast;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.more.SettingsComponents;

public final class ForecastDayLambda implements Ya.p_2 {
    public final int kind;
    public final String text;
    public final int index;
    public final Modifier modifier;

    /**
     * flags is not stored; kind is fixed at 0 and i is kept as the index for todayElement.
     */
    public ForecastDayLambda(String str, int i, Modifier modifier, int flags) {
        this.text = str;
        this.index = i;
        this.modifier = modifier;
        this.kind = 0;
    }

    /**
     * changed is stored in index. Kind 1 selects SettingsTitle, kind 0 selects todayElement with
     * changed as its index, and any other kind selects SettingsDescription.
     */
    public ForecastDayLambda(String str, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
        this.index = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.index;
                // Here index is passed as its own argument and the flags are the constant 1,
                // unlike the settings branches, which OR bit 1 into index.
                LocalForecastUiKt.todayElement(this.text, this.modifier, composer, i, androidx.compose.runtime.c_2.M(1));
                return La.s_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = this.index;
                SettingsComponents.SettingsTitle(this.text, this.modifier, composer2, androidx.compose.runtime.c_2.M(flags | 1));
                return La.s_2.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = this.index;
                SettingsComponents.SettingsDescription(this.text, this.modifier, composer3, androidx.compose.runtime.c_2.M(flags2 | 1));
                return La.s_2.a;
        }
    }
}
