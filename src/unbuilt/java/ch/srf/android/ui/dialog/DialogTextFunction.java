/*
 * Holds a text, a style and a long value, and draws them when invoked through
 * PreferenceStore.DialogTitleText or DialogMessageText. The value returned is always Unit.
 */
package ch.srf.android.ui.dialog;

import lang.Unit;

import functions.ComposableSlot;

import texts.PreferenceStore;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.text.O_2;

/** Composable slot showing a styled dialog text; {@code selector} picks which text composable. */
public final class DialogTextFunction implements ComposableSlot {
    public final long long1;
    public final int selector;
    public final O_2 style;
    public final String text;

    /**
     * With the long placed before the style, this constructor sets selector 1, the message form.
     * The constructor below, with the style before the long, gives selector 0, the title form.
     */
    public DialogTextFunction(String str, long j, O_2 style, int i) {
        this.selector = 1;
        this.text = str;
        this.long1 = j;
        this.style = style;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerArg, Object changedArg) {
        if (this.selector != 0) {
            // Arguments go in a different order than stored: flags first, then the long, the
            // composer, the style and the text.
            PreferenceStore.DialogMessageText(c_2.M(1), this.long1, (Composer) composerArg, this.style, this.text);
        } else {
            PreferenceStore.DialogTitleText(c_2.M(1), this.long1, (Composer) composerArg, this.style, this.text);
        }
        return Unit.INSTANCE;
    }

    public DialogTextFunction(String str, O_2 style, long j, int i) {
        this.selector = 0;
        this.text = str;
        this.style = style;
        this.long1 = j;
    }
}
