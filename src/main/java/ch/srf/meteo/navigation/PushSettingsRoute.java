/*
 * Stateless navigation destination shared through INSTANCE and printed as "PushSettings", with
 * type-based equality and a fixed hash code.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class PushSettingsRoute implements NavDestination {
    public static final PushSettingsRoute INSTANCE = new PushSettingsRoute();
    /**
     * Lazily holds the serializer from RouteSerializerFactory(3); PUBLICATION mode lets concurrent
     * first reads each run the factory but keeps the first result.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(3));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof PushSettingsRoute;
    }

    @Override
    public int hashCode() {
        return -332596796;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "PushSettings";
    }
}
