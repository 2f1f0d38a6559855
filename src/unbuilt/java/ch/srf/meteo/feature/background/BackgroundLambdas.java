/*
 * Holds two shared composable lambda wrappers, created once when the class initializes and reused
 * by every reference to these fields.
 */
package ch.srf.meteo.feature.background;

import androidx.compose.material3.y_2;

import ch.srf.android.teaser.ui.ComposableLambdaGroup;

public abstract class BackgroundLambdas {
    public static final androidx.compose.runtime.internal.a_2 placeholderLambda;
    public static final androidx.compose.runtime.internal.a_2 iconLambda;

    static {
        // Each wrapper is built from a fixed numeric key, its content object and false.
        ComposableLambdaGroup placeholderContent = new ComposableLambdaGroup(14, (byte) 0);
        placeholderLambda = new androidx.compose.runtime.internal.a_2(266398272, placeholderContent, false);
        y_2 iconContent = new y_2(12);
        iconLambda = new androidx.compose.runtime.internal.a_2(1684076213, iconContent, false);
    }
}
