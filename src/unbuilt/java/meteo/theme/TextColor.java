package meteo.theme;

import androidx.compose.foundation.l_2;
import androidx.compose.ui.graphics.o_2;
import androidx.glance.appwidget.z_2;

import util.EscapeUtil;

/**
 * Holds four text color values stored as packed longs. The fields are final and set only in the
 * constructor, so equals and hashCode stay stable for the life of an instance.
 */
public final class TextColor {
    public final long soft;
    public final long softer;
    public final long strong;
    public final long white;

    public TextColor(long soft, long softer, long strong, long white) {
        this.soft = soft;
        this.softer = softer;
        this.strong = strong;
        this.white = white;
    }

    /**
     * Compares the four fields in declaration order through o_2.c and returns false at the first
     * mismatch. A new field must be added here, in hashCode and in toString together.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextColor)) {
            return false;
        }
        TextColor textColor = (TextColor) other;
        if (!o_2.c(this.soft, textColor.soft)) {
            return false;
        }
        if (!o_2.c(this.softer, textColor.softer)) {
            return false;
        }
        if (!o_2.c(this.strong, textColor.strong)) {
            return false;
        }
        if (!o_2.c(this.white, textColor.white)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = o_2.k;
        // Folds soft, softer and strong in order with multiplier 31, then adds the hash of white.
        // Instances equal under equals, with the same long values, produce the same hash.
        return Long.hashCode(this.white) + EscapeUtil.hashWith(this.strong, EscapeUtil.hashWith(this.softer, Long.hashCode(this.soft) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String softText = o_2.i(this.soft);
        String softerText = o_2.i(this.softer);
        String strongText = o_2.i(this.strong);
        String whiteText = o_2.i(this.white);
        // Produces the form TextColor(soft=…, softer=…, strong=…, white=…), with each value
        // formatted by o_2.i.
        return l_2.r(z_2.p("TextColor(soft=", softText, ", softer=", softerText, ", strong="), strongText, ", white=", whiteText, ")");
    }
}
