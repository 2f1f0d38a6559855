/*
 * Lets one class stand in for eight icon composables: the constructor stores a MediaIcon and a
 * selector. Each invoke call casts the Composer, unboxes the changed flags and forwards them with
 * the stored icon to the MetaDataKt function the selector picks. It returns that function's
 * result.
 */
package ch.srf.android.teaser.ui.media;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.model.MediaIcon;

/** Composable slot that re-invokes one of the icon-only MetaDataKt functions, chosen by {@code selector}. */
public final class MetaDataIconFunction implements ComposableSlot {
    public final int selector;
    public final MediaIcon icon;

    /**
     * Note the argument order: the icon comes first and the selector second, the reverse of the
     * field order.
     */
    public MetaDataIconFunction(MediaIcon mediaIcon, int i) {
        this.selector = i;
        this.icon = mediaIcon;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a Number; anything else throws ClassCastException before any
        // composable runs.
        int intValue = ((Number) changedArg).intValue();
        int selector = this.selector;
        MediaIcon mediaIcon = this.icon;
        switch (selector) {
            case 0:
                return MetaDataKt.restartMediaIcon(mediaIcon, composer, intValue);
            case 1:
                return MetaDataKt.restartMediaIconBadge(mediaIcon, composer, intValue);
            case 2:
                return MetaDataKt.restartMediaIconLabel(mediaIcon, composer, intValue);
            case 3:
                return MetaDataKt.restartMediaIconImage(mediaIcon, composer, intValue);
            case 4:
                return MetaDataKt.restartMediaIconChip(mediaIcon, composer, intValue);
            case 5:
                return MetaDataKt.restartMediaIconText(mediaIcon, composer, intValue);
            case 6:
                return MetaDataKt.restartMediaIconRow(mediaIcon, composer, intValue);
            // Any selector outside 0 to 6, such as 7 or -1, lands here and restarts the tag
            // variant.
            default:
                return MetaDataKt.restartMediaIconTag(mediaIcon, composer, intValue);
        }
    }
}
