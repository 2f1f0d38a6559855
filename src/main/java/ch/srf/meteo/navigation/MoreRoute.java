/*
 * Stateless navigation destination shared through INSTANCE and printed as "More"; equality is by
 * type and the hash code never varies.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class MoreRoute implements NavDestination {
    public static final MoreRoute INSTANCE = new MoreRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(2));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof MoreRoute;
    }

    @Override
    public int hashCode() {
        return 2078045884;
    }

    public final KSerializer serializer() {
        // Triggers RouteSerializerFactory(2) once, on first use, and returns the stored serializer
        // on every later call.
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "More";
    }
}
