/*
 * Singleton navigation destination: all instances compare equal, share one fixed hash and the text
 * "AnimationSettings", and serializer() returns the lazily created result of
 * RouteSerializerFactory(22).
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;


@kotlinx.serialization.Serializable
public final class AnimationSettingsDestination implements NavDestination {
    public static final AnimationSettingsDestination INSTANCE = new AnimationSettingsDestination();
    public static final Object $cachedSerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(22));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimationSettingsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, which accepts any
        // AnimationSettingsDestination and rejects null through the instanceof check.
        return -391038016;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "AnimationSettings";
    }
}
