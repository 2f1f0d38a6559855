/*
 * Stores the inputs for one of two dialog pieces and draws it when invoked. The constructor taking
 * an ActionCallback sets selector 0 and yields the OK button; the one taking a String sets
 * selector 1 and yields HTML text. The Object field first holds the callback or the text
 * accordingly, and invoke casts it back to that type.
 */
package ch.srf.android.ui.dialog;

import lang.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;

import app.ui.SupportHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.O_2;

import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;

/** Composable slot showing either an OK button (selector 0) or HTML text. */
public final class DialogSectionFunction implements ComposableSlot {
    public final Object first;
    public final long long1;
    public final r_2 modifier;
    public final int selector;
    public final O_2 second;

    public DialogSectionFunction(O_2 style, long j, ActionCallback actionCallback, r_2 modifier, int i) {
        this.selector = 0;
        this.second = style;
        this.long1 = j;
        this.first = actionCallback;
        this.modifier = modifier;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any non-zero selector takes the HTML branch. Both branches pass 1 through c_2.M as the
        // changed flags instead of changedArg, and both return Unit.
        if (this.selector != 0) {
            String str = (String) this.first;
            Composer composer = (Composer) composerArg;
            ((Number) changedArg).intValue();
            MeteoCommonComposablesKt.HtmlText(this.modifier, str, this.second, this.long1, composer, c_2.M(1));
        } else {
            ActionCallback actionCallback = (ActionCallback) this.first;
            Composer composer2 = (Composer) composerArg;
            ((Number) changedArg).intValue();
            SupportHelpers.DialogOkButton(this.second, this.long1, actionCallback, this.modifier, composer2, c_2.M(1));
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor starts with the modifier and takes a String second, which sets it apart
     * from the callback form.
     */
    public DialogSectionFunction(r_2 modifier, String str, O_2 style, long j, int i) {
        this.selector = 1;
        this.modifier = modifier;
        this.first = str;
        this.second = style;
        this.long1 = j;
    }
}
