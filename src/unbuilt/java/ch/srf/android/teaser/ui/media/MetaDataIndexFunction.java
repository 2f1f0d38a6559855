/*
 * Bundles a MediaIcon, an index and a selector so one class can restart four indexed icon
 * composables. invoke casts the Composer, unboxes the changed flags and forwards all of them to
 * the MetaDataKt function the selector chooses.
 */
package ch.srf.android.teaser.ui.media;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.model.MediaIcon;

/** Composable slot that re-invokes one of the MetaDataKt functions taking an icon and an int, chosen by {@code selector}. */
public final class MetaDataIndexFunction implements ComposableSlot {
    public final int selector;
    public final MediaIcon icon;
    public final int index;

    /**
     * The second argument is the index and the third the selector. For example, new
     * MetaDataIndexFunction(icon, 5, 2) gives index 5 and selector 2, so invoke calls
     * restartIndexedMediaIconLabel(icon, 5, ...).
     */
    public MetaDataIndexFunction(MediaIcon mediaIcon, int i, int i2) {
        this.selector = i2;
        this.icon = mediaIcon;
        this.index = i;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        int selector = this.selector;
        switch (selector) {
            case 0:
                return MetaDataKt.restartIndexedMediaIcon(this.icon, this.index, composer, intValue);
            case 1:
                return MetaDataKt.restartIndexedMediaIconBadge(this.icon, this.index, composer, intValue);
            case 2:
                return MetaDataKt.restartIndexedMediaIconLabel(this.icon, this.index, composer, intValue);
            // Selectors other than 0, 1 and 2 all fall through to the text variant.
            default:
                return MetaDataKt.restartIndexedMediaIconText(this.icon, this.index, composer, intValue);
        }
    }
}
