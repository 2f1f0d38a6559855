/*
 * Stateless navigation destination shared through INSTANCE and printed as "HomePageSettings", with
 * type-based equality and a constant hash code.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class HomePageSettingsRoute implements NavDestination {
    public static final HomePageSettingsRoute INSTANCE = new HomePageSettingsRoute();
    /**
     * The serializer comes from RouteSerializerFactory(0) on first read; under PUBLICATION mode
     * racing threads may each build one, but only the first stored result is kept.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(0));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof HomePageSettingsRoute;
    }

    @Override
    public int hashCode() {
        return 1106956088;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "HomePageSettings";
    }
}
