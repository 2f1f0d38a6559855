/*
 * Stateless navigation destination shared through INSTANCE and printed as "HomeFavoriteSearch";
 * equality is by type and the hash code is constant.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class HomeFavoriteSearchRoute implements NavDestination {
    public static final HomeFavoriteSearchRoute INSTANCE = new HomeFavoriteSearchRoute();
    /**
     * Lazy holder for the serializer from RouteSerializerFactory(28); it is typed as Object, so
     * serializer() casts it to Lazy and then to KSerializer.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(28));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof HomeFavoriteSearchRoute;
    }

    @Override
    public int hashCode() {
        return -962690998;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "HomeFavoriteSearch";
    }
}
