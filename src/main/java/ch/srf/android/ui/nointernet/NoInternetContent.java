/*
 * Holds a static composition local for the no-internet banner colors; reading it without a
 * provided value throws IllegalStateException.
 */
package ch.srf.android.ui.nointernet;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class NoInternetContent {

    public static final ProvidableCompositionLocal<NoInternetBannerColors> content =
            CompositionLocalKt.staticCompositionLocalOf(() -> {
                throw new IllegalStateException("LocalNoInternetBannerColors not present");
            });
}
