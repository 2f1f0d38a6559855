/*
 * Stateless navigation destination shared through INSTANCE and printed as "FavoritesSearch", with
 * type-based equality and a constant hash code.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class FavoritesSearchRoute implements NavDestination {
    public static final FavoritesSearchRoute INSTANCE = new FavoritesSearchRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(26));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FavoritesSearchRoute;
    }

    @Override
    public int hashCode() {
        return -2067084008;
    }

    public final KSerializer serializer() {
        // The first call runs RouteSerializerFactory(26) through the lazy holder; later calls
        // return the stored serializer, cast from the Object-typed field.
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "FavoritesSearch";
    }
}
