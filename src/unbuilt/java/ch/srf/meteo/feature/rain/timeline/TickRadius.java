/*
 * Immutable holder of an outer tick radius. Equality, hash and text combine it with the static
 * TimelineTicks.innerTickRadius, which every instance reads alike.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.glance.appwidget.z_2;

/**
 * Tick radii; the inner radius is always the shared constant.
 */
public final class TickRadius {
    public final float outer;

    public TickRadius(float outer) {
        float ignored = TimelineTicks.defaultTickRadius;
        this.outer = outer;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true at once; otherwise only a TickRadius that passes the
        // V.f_2.a checks is equal.
        if (this != o) {
            if (o instanceof TickRadius) {
                TickRadius other = (TickRadius) o;
                float inner = TimelineTicks.innerTickRadius;
                if (V.f_2.a(inner, inner) && V.f_2.a(outer, other.outer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The inner term is the same for all instances, so the hash varies only with outer:
        // Float.hashCode(innerTickRadius) * 31 + Float.hashCode(outer).
        int innerHash = Float.hashCode(TimelineTicks.innerTickRadius) * 31;
        return Float.hashCode(outer) + innerHash;
    }

    @Override
    public final String toString() {
        return z_2.m("TickRadius(inner=", V.f_2.b(TimelineTicks.innerTickRadius), ", outer=", V.f_2.b(outer), ")");
    }
}
