/*
 * Exposes one shared y_2 instance built around a PipDefaultsProvider created with argument 3.
 */
package ch.srf.android.ui.gallery;

import androidx.compose.runtime.y_2;

import ch.srf.android.player.pip.PipDefaultsProvider;

public abstract class GalleryContent {

    public static final y_2 content = new y_2(new PipDefaultsProvider(3));
}
