/*
 * Holds four int constants fixed at 0 and two shared a_2 instances. Each a_2 is built once from a
 * ComposableSingletonLambda case (24 or 25) and an integer key.
 */
package ch.srf.meteo.feature.maps;

import ch.srf.meteo.feature.common.search.ComposableSingletonLambda;

public abstract class MapScreenComposables {
    public static final int $stable = 0;
    public static final int secondStable = 0;
    public static final int thirdStable = 0;
    public static final int fourthStable = 0;
    public static final androidx.compose.runtime.internal.a_2 mapIconLambda = new androidx.compose.runtime.internal.a_2(-1514124547, new ComposableSingletonLambda(24, (byte) 0), false);
    public static final androidx.compose.runtime.internal.a_2 mapIconSelectedLambda = new androidx.compose.runtime.internal.a_2(-1841271886, new ComposableSingletonLambda(25, (byte) 0), false);
}
