/*
 * Packs the arguments of four unrelated composables into one object, so it can be handed over as a
 * ComposableSlot and called back later. Each of the four constructors fixes a selector value and
 * spreads its arguments over shared fields: three Object slots, a modifier, one long and two ints.
 * invoke reads the selector, casts the Object slots back to the types that constructor stored, and
 * calls the matching composable. Keeping each constructor paired with its selector is what keeps
 * those casts valid.
 */
package ch.srf.android.ui.dialog;

import lang.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;

import app.ui.SupportHelpers;
import app.weather.TemperaturePrediction;

import androidx.compose.foundation.layout.g0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.O_2;

import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.feature.more.push.PushComposables;

/** Composable slot that re-invokes one of several composables; {@code selector} is set by the constructor used. */
public final class DialogContentFunction implements ComposableSlot {
    /**
     * Holds a different type per selector: the button text (0), the temperature prediction (1),
     * the top bar (2) or the title (3).
     */
    public final Object first;
    public final int int1;
    public final int int2;
    public final long long1;
    public final r_2 modifier;
    /**
     * The second and third Object slots also change meaning; for selector 3 the layout scope sits
     * in second and the description in third.
     */
    public final Object second;
    public final int selector;
    public final Object third;

    /**
     * Selector 0 form: stores a dialog action button's text, style, long value, callback and
     * modifier, plus the two ints used at invoke time.
     */
    public DialogContentFunction(String text, O_2 style, long j, ActionCallback actionCallback, r_2 modifier, int i, int i2) {
        this.selector = 0;
        this.first = text;
        this.second = style;
        this.long1 = j;
        this.third = actionCallback;
        this.modifier = modifier;
        this.int1 = i;
        this.int2 = i2;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        r_2 modifier = this.modifier;
        int int2 = this.int2;
        long long1 = this.long1;
        int int1 = this.int1;
        switch (selector) {
            case 0:
                String text = (String) first;
                O_2 style = (O_2) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Each branch passes int1 with its lowest bit forced on, through c_2.M, as the
                // changed argument, and int2 unchanged. changedArg is only unboxed, so a
                // non-Number still throws ClassCastException.
                int changed = c_2.M(int1 | 1);
                SupportHelpers.DialogActionButton(text, style, long1, actionCallback, modifier, composer, changed, int2);
                break;
            case 1:
                TemperaturePrediction temperaturePrediction = (TemperaturePrediction) first;
                O_2 firstStyle = (O_2) second;
                O_2 secondStyle = (O_2) third;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = c_2.M(int1 | 1);
                // The composables take their arguments in different orders. Here the modifier
                // comes second and the long after both styles, so each call follows its target's
                // signature, not the field layout.
                MeteoCommonComposablesKt.MinMaxTemperature(temperaturePrediction, modifier, firstStyle, secondStyle, long1, composer2, changed2, int2);
                break;
            case 2:
                androidx.compose.runtime.internal.a_2 topBar = (androidx.compose.runtime.internal.a_2) first;
                ComposableSlot composableSlot = (ComposableSlot) second;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = c_2.M(int1 | 1);
                TopBarKt.MeteoScaffold(topBar, modifier, long1, composableSlot, content, composer3, changed3, int2);
                break;
            default:
                g0_2 scope = (g0_2) second;
                String title = (String) first;
                String description = (String) third;
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed4 = c_2.M(int1 | 1);
                PushComposables.TitleAndDescription(scope, title, description, modifier, long1, composer4, changed4, int2);
                break;
        }
        // Every branch breaks out of the switch, so all four selectors return Unit rather than any
        // result of their own.
        return Unit.INSTANCE;
    }

    /**
     * Selector 3 form: the scope goes to second and the title to first, matching the casts in the
     * default branch.
     */
    public DialogContentFunction(g0_2 scope, String title, String description, r_2 modifier, long j, int i, int i2) {
        this.selector = 3;
        this.second = scope;
        this.first = title;
        this.third = description;
        this.modifier = modifier;
        this.long1 = j;
        this.int1 = i;
        this.int2 = i2;
    }

    public DialogContentFunction(androidx.compose.runtime.internal.a_2 topBar, r_2 modifier, long j, ComposableSlot composableSlot, androidx.compose.runtime.internal.a_2 content, int i, int i2) {
        this.selector = 2;
        this.first = topBar;
        this.modifier = modifier;
        this.long1 = j;
        this.second = composableSlot;
        this.third = content;
        this.int1 = i;
        this.int2 = i2;
    }

    public DialogContentFunction(TemperaturePrediction temperaturePrediction, r_2 modifier, O_2 firstStyle, O_2 secondStyle, long j, int i, int i2) {
        this.selector = 1;
        this.first = temperaturePrediction;
        this.modifier = modifier;
        this.second = firstStyle;
        this.third = secondStyle;
        this.long1 = j;
        this.int1 = i;
        this.int2 = i2;
    }
}
