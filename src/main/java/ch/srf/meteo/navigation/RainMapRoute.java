/*
 * Stateless navigation destination shared through INSTANCE and printed as "RainMap", whose
 * serializer RouteSerializerFactory(4) builds on first request.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class RainMapRoute implements NavDestination {
    public static final RainMapRoute INSTANCE = new RainMapRoute();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(4));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RainMapRoute;
    }

    /**
     * The hash is constant because equals treats all RainMapRoute objects as one value.
     */
    @Override
    public int hashCode() {
        return -859897759;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "RainMap";
    }
}
