package ch.srf.meteo.feature.more.darkmode;

import ch.srf.meteo.feature.more.ComposableLambdaDispatcher;

/**
 * Composable lambdas are created once at class load. The dark mode screen passes previewLambdaB to
 * MeteoScaffold.
 */
public abstract class DarkModeScreenComposables {
    public static final androidx.compose.runtime.internal.a_2 previewLambdaA = new androidx.compose.runtime.internal.a_2(1595739548, new ComposableLambdaDispatcher(9), false);
    public static final androidx.compose.runtime.internal.a_2 previewLambdaB = new androidx.compose.runtime.internal.a_2(-1380675773, new ComposableLambdaDispatcher(10), false);

    public static final int stability = 0;
    public static final int singletonStability = 0;
}
