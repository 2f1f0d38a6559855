/*
 * Stateless navigation destination shared through INSTANCE and printed as "FavoritesSettings",
 * whose serializer comes lazily from RouteSerializerFactory(27).
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class FavoritesSettingsRoute implements NavDestination {
    public static final FavoritesSettingsRoute INSTANCE = new FavoritesSettingsRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(27));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FavoritesSettingsRoute;
    }

    @Override
    public int hashCode() {
        // The hash is fixed because equals accepts every FavoritesSettingsRoute: equal objects
        // need one hash, so a per-instance value would break hash-based collections.
        return -1646852205;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "FavoritesSettings";
    }
}
