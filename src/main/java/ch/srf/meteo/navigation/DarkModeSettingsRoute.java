/*
 * Stateless navigation destination shared through INSTANCE: equality is by type, the hash and the
 * text "DarkModeSettings" are constant, and serializer() returns one lazily built serializer.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class DarkModeSettingsRoute implements NavDestination {
    public static final DarkModeSettingsRoute INSTANCE = new DarkModeSettingsRoute();
    /**
     * Built from RouteSerializerFactory(24) on first read; PUBLICATION mode may run the factory
     * more than once under contention, but all readers get the first stored value.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(24));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DarkModeSettingsRoute;
    }

    @Override
    public int hashCode() {
        return 44769891;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "DarkModeSettings";
    }
}
