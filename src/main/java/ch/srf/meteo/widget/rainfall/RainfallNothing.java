/*
 * A stateless singleton RainfallState variant: every RainfallNothing equals every other, hashes to
 * one fixed constant and prints as "Nothing". Its serializer is created lazily on the first call
 * and then reused.
 */
package ch.srf.meteo.widget.rainfall;

import ch.srf.meteo.navigation.SerializerInitializer;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class RainfallNothing implements RainfallState {
    public static final RainfallNothing INSTANCE = new RainfallNothing();
    /**
     * In PUBLICATION mode, racing first calls may run the initializer more than once, but only one
     * value is published.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(12));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching is by type, so any instance equals INSTANCE.
        if ((obj instanceof RainfallNothing) && true) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 2023602000;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "Nothing";
    }
}
