/*
 * Stateless navigation destination shared through INSTANCE that prints as "Favorites" and hands
 * out a serializer built lazily from RouteSerializerFactory(25).
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class FavoritesRoute implements NavDestination {
    public static final FavoritesRoute INSTANCE = new FavoritesRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(25));

    @Override
    public boolean equals(Object other) {
        // Matching by type rather than identity keeps any other FavoritesRoute object equal to
        // INSTANCE, which the constant hash code agrees with.
        return this == other || other instanceof FavoritesRoute;
    }

    @Override
    public int hashCode() {
        return 1497249616;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "Favorites";
    }
}
