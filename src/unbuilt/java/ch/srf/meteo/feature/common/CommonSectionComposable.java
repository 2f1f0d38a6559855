/*
 * Composable callback that serves three composables from one class. The constructor's parameter
 * order fixes the variant. invoke passes the Composer from the first argument, plus the stored
 * text, onClick, modifier and value, in the same argument order for each target.
 */
package ch.srf.meteo.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.home.HomeComposablesKt;
import ch.srf.meteo.feature.more.SettingsComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommonSectionComposable implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean value;

    /**
     * The order text, onClick, modifier, value selects variant 1, which calls LinkTeaser.
     */
    public CommonSectionComposable(String text, Function0 onClick, Modifier modifier, boolean value, int flags) {
        this.variant = 1;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.value = value;
    }

    /**
     * The order text, onClick, value, modifier selects variant 2, which invoke sends to
     * SettingsCheckEntry along with any other value above 1.
     */
    public CommonSectionComposable(String text, Function0 onClick, boolean value, Modifier modifier, int flags) {
        this.variant = 2;
        this.text = text;
        this.onClick = onClick;
        this.value = value;
        this.modifier = modifier;
    }

    /**
     * The order text, modifier, value, onClick selects variant 0, which calls
     * BottomSheetIconHeader.
     */
    public CommonSectionComposable(String text, Modifier modifier, boolean value, Function0 onClick, int flags) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.value = value;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                MeteoCommonComposablesKt.BottomSheetIconHeader(androidx.compose.runtime.c_2.M(1), this.onClick, composer, this.modifier, this.text, this.value);
                break;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                // Unlike the other two paths, which pass c_2.M(1), this one passes c_2.M(3073).
                HomeComposablesKt.LinkTeaser(androidx.compose.runtime.c_2.M(3073), this.onClick, composer2, this.modifier, this.text, this.value);
                break;
            default:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).getClass();
                SettingsComponents.SettingsCheckEntry(androidx.compose.runtime.c_2.M(1), this.onClick, composer3, this.modifier, this.text, this.value);
                break;
        }
        return Unit.INSTANCE;
    }
}
