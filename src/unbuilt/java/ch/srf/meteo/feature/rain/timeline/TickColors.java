/*
 * Immutable pair of packed long colors, inner and outer, with equality, hash and text built from
 * both fields.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.glance.appwidget.z_2;

public final class TickColors {
    public final long inner;
    public final long outer;

    public TickColors(long inner, long outer) {
        this.inner = inner;
        this.outer = outer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TickColors)) {
            return false;
        }
        TickColors other = (TickColors) o;
        // Both fields are compared with o_2.c, and both must pass for the objects to be equal.
        if (!androidx.compose.ui.graphics.o_2.c(inner, other.inner)) {
            return false;
        }
        if (!androidx.compose.ui.graphics.o_2.c(outer, other.outer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = androidx.compose.ui.graphics.o_2.k;
        // Computes 31 * hash(inner) + hash(outer), where Long.hashCode folds the high and low 32
        // bits together; for example, inner 1 and outer 2 give 31 + 2 = 33.
        int innerHash = Long.hashCode(inner) * 31;
        return Long.hashCode(outer) + innerHash;
    }

    @Override
    public final String toString() {
        // Each color is formatted through o_2.i before z_2.m joins the pieces.
        return z_2.m("TickColors(inner=", androidx.compose.ui.graphics.o_2.i(inner), ", outer=",
                androidx.compose.ui.graphics.o_2.i(outer), ")");
    }
}
