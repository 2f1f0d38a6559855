package ch.srf.meteo.feature.more.favorites;

import ch.srf.meteo.feature.more.ComposableLambdaDispatcher;

/**
 * Holds the two content lambdas, built once in the static block; the favorites settings screen
 * passes contentLambdaTwo as the scaffold's first argument.
 */
public abstract class FavoritesComposables {

    public static final androidx.compose.runtime.internal.a_2 contentLambdaOne;
    public static final int defaultSortIndex = 0;
    public static final int defaultTabIndex = 0;
    public static final androidx.compose.runtime.internal.a_2 contentLambdaTwo;

    static {
        ComposableLambdaDispatcher b_ = new ComposableLambdaDispatcher(11);
        contentLambdaOne = new androidx.compose.runtime.internal.a_2(563626702, b_, false);
        ComposableLambdaDispatcher b_1 = new ComposableLambdaDispatcher(12);
        contentLambdaTwo = new androidx.compose.runtime.internal.a_2(1874368757, b_1, false);
    }
}
