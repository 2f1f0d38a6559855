package ch.srf.meteo.widget;

import android.graphics.Color;

import androidx.compose.ui.graphics.o_2;
import androidx.compose.ui.graphics.u_2;
import androidx.glance.appwidget.z_2;

/**
 * Holds the day and night widget colours. Every instance gets the same two fixed colours, so any
 * two instances compare equal.
 */
public final class WidgetBackground {
    public final long dayColor;
    public final long nightColor;

    public WidgetBackground() {
        // parseColor throws IllegalArgumentException on a malformed hex string, so a bad literal
        // fails on construction.
        long j = u_2.c(Color.parseColor("#0A67B0"));
        long j2 = u_2.c(Color.parseColor("#08518B"));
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
        if (!o_2.c(this.dayColor, widgetBackground.dayColor)) {
            return false;
        }
        return o_2.c(this.nightColor, widgetBackground.nightColor);
    }

    @Override
    public final int hashCode() {
        int i = o_2.k;
        // Combines day, then night, with factor 31, in the same field order equals compares.
        return Long.hashCode(this.nightColor) + (Long.hashCode(this.dayColor) * 31);
    }

    @Override
    public final String toString() {
        return z_2.m("WidgetBackground(day=", o_2.i(this.dayColor), ", night=", o_2.i(this.nightColor), ")");
    }
}
