/*
 * Defers a call to one of eight text composables, chosen by kind, and replays the text, modifier,
 * changed and defaultMask captured at construction. Kinds 0 and 3 to 6 and the default branch
 * rebuild their flags from changed with the low bit set, call the target directly and return Unit.
 * Kinds 1 and 2 instead pass the raw fields, together with the incoming composer and int, to a
 * helper and return whatever it returns.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import androidx.compose.runtime.Composer;

import ch.srf.android.player.PlayerSliderKt;
import ch.srf.android.player.countdown.DigitTextKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.feature.localforecast.hours.HoursKt;

import functions.ComposableSlot;

import lang.Unit;

import miniplayer.MiniPlayerTitleKt;
import app.miniplayer.ProgressKt;

import texts.ColorTextKt;

public final class DelegatingComposableLambda implements ComposableSlot {
    /**
     * Values 0 to 6 pick a specific target; any other value reaches the default branch, which
     * draws ColorText.
     */
    public final int kind;
    public final int changed;
    public final String text;
    public final androidx.compose.ui.r_2 modifier;
    public final int defaultMask;

    /**
     * kind is the last constructor argument although it is the first field; text and modifier come
     * first, then changed and defaultMask, so a caller must follow this order.
     */
    public DelegatingComposableLambda(String text, androidx.compose.ui.r_2 modifier, int changed, int defaultMask, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            // Listing default first does not affect matching: Java checks every case label before
            // it falls back here.
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // changed | 1 forces the lowest bit on before the conversion: changed = 6 becomes
                // 7, and 7 stays 7.
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                ColorTextKt.ColorText(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                MiniPlayerTitleKt.titleText(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                ProgressKt.FormattedText(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                HoursKt.LegendText(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                TopBarKt.TopBarTitle(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) object;
                // Unlike the direct branches, the incoming int is kept and passed on, and changed
                // is forwarded without the | 1 step.
                final int n = (Integer) object2;
                final int changed = this.changed;
                final int defaultMask = this.defaultMask;
                return DigitTextKt.invokeDigitText(this.text, this.modifier, changed, defaultMask, composer, n);
            }
            case 1: {
                final Composer composer2 = (Composer) object;
                final int n2 = (Integer) object2;
                final int changed2 = this.changed;
                final int defaultMask2 = this.defaultMask;
                // Returns the helper's own result rather than Unit.
                return PlayerSliderKt.showProgressTextLabel(this.text, this.modifier, changed2, defaultMask2, composer2, n2);
            }
            // Same shape as kind 6, but it calls the player's PlayerTextsKt.titleText rather than
            // the mini player's version.
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changedFlags = androidx.compose.runtime.c_2.M(this.changed | 1);
                PlayerTextsKt.titleText(this.text, this.modifier, composer, changedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
        }
    }
}
