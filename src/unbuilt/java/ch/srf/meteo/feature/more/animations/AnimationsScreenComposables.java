package ch.srf.meteo.feature.more.animations;

import ch.srf.meteo.feature.more.ComposableLambdaDispatcher;

/**
 * Composable lambdas are built once when the class loads. The animations screen passes
 * previewLambdaB to MeteoScaffold.
 */
public abstract class AnimationsScreenComposables {
    public static final androidx.compose.runtime.internal.a_2 previewLambdaA = new androidx.compose.runtime.internal.a_2(-1184865776, new ComposableLambdaDispatcher(7), false);
    public static final androidx.compose.runtime.internal.a_2 previewLambdaB = new androidx.compose.runtime.internal.a_2(-1249162057, new ComposableLambdaDispatcher(8), false);

    public static final int stability = 0;
    public static final int singletonStability = 0;
}
