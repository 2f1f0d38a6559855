/*
 * Builds INSTANCE once at class initialization from a ComposableSingletonLambda and a fixed key,
 * so every reader shares that one object.
 */
package ch.srf.meteo.feature.home;

import ch.srf.meteo.feature.common.search.ComposableSingletonLambda;

public abstract class HomeComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 INSTANCE;

    static {
        ComposableSingletonLambda lambda = new ComposableSingletonLambda(12, (byte) 0);
        INSTANCE = new androidx.compose.runtime.internal.a_2(-319242875, lambda, false);
    }
}
