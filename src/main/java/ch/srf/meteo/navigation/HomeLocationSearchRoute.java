/*
 * Stateless navigation destination shared through INSTANCE and printed as "HomeLocationSearch",
 * whose serializer RouteSerializerFactory(29) creates on first request.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class HomeLocationSearchRoute implements NavDestination {
    public static final HomeLocationSearchRoute INSTANCE = new HomeLocationSearchRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(29));

    @Override
    public boolean equals(Object other) {
        // True for INSTANCE and for any other HomeLocationSearchRoute; false for null or other
        // types, since instanceof fails on null.
        return this == other || other instanceof HomeLocationSearchRoute;
    }

    @Override
    public int hashCode() {
        return 596615075;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "HomeLocationSearch";
    }
}
