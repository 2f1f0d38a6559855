/*
 * Holds a fixed pair of Compose colors, one for day and one for night, and gives the pair value
 * semantics, so two instances with equal colors compare and hash alike.
 */
package ch.srf.meteo.widget;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

public final class WidgetBackground {
    public final long dayColor;
    public final long nightColor;

    /**
     * Each hex string is parsed by the platform into an ARGB int and then turned into Compose's
     * packed long color, so every instance gets the same two values.
     */
    public WidgetBackground() {
        long j = ColorKt.Color(Color.parseColor("#0A67B0"));
        long j2 = ColorKt.Color(Color.parseColor("#08518B"));
        this.dayColor = j;
        this.nightColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetBackground)) {
            return false;
        }
        WidgetBackground widgetBackground = (WidgetBackground) obj;
        if (this.dayColor != widgetBackground.dayColor) {
            return false;
        }
        return this.nightColor == widgetBackground.nightColor;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combine over the same two fields that equals compares, so
        // equal objects hash alike.
        return Long.hashCode(this.nightColor) + (Long.hashCode(this.dayColor) * 31);
    }

    @Override
    public final String toString() {
        return "WidgetBackground(day=" + Long.toHexString(this.dayColor) + ", night=" + Long.toHexString(this.nightColor) + ")";
    }
}
