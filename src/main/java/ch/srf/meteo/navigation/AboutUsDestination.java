/*
 * Singleton navigation destination: every AboutUsDestination equals every other, all share one
 * fixed hash and print as "AboutUs", and the serializer is built lazily on first request.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;


@kotlinx.serialization.Serializable
public final class AboutUsDestination implements NavDestination {
    public static final AboutUsDestination INSTANCE = new AboutUsDestination();
    /**
     * With PUBLICATION mode the factory may run on threads that race at first access, but only the
     * first value produced is kept and returned from then on.
     */
    public static final Object $cachedSerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(21));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutUsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1266824772;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "AboutUs";
    }
}
