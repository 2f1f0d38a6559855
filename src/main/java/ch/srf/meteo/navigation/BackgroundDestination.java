/*
 * Singleton navigation destination with type-based identity: equality is a type check, the hash is
 * fixed, toString gives "Background", and serializer() caches what RouteSerializerFactory(23)
 * produces.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;


@kotlinx.serialization.Serializable
public final class BackgroundDestination implements NavDestination {
    public static final BackgroundDestination INSTANCE = new BackgroundDestination();
    public static final Object $cachedSerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(23));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1640703829;
    }

    public final KSerializer serializer() {
        // The first call runs the factory through the Lazy delegate; every later call returns that
        // same cached serializer.
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "Background";
    }
}
