/*
 * Stateless navigation destination shared through INSTANCE and printed as "Maps", with a
 * serializer built lazily from RouteSerializerFactory(1).
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class MapsRoute implements NavDestination {
    public static final MapsRoute INSTANCE = new MapsRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(1));

    @Override
    public boolean equals(Object other) {
        // The type check makes every MapsRoute equal, which the constant hash code below matches.
        return this == other || other instanceof MapsRoute;
    }

    @Override
    public int hashCode() {
        return 2078032382;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "Maps";
    }
}
