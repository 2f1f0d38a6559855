package ch.srf.android.ui.nointernet;

import androidx.compose.runtime.y_2;

import ch.srf.android.player.pip.PipDefaultsProvider;

/**
 * Holds the no-internet content value, built once when this class is loaded.
 */
public abstract class NoInternetContent {

    /**
     * Uses provider mode 4. GalleryContent uses mode 3 of the same provider.
     */
    public static final y_2 content = new y_2(new PipDefaultsProvider(4));
}
