/*
 * A single composable slot that lays out the content of a large or medium media teaser, chosen by
 * classId. It passes on the stored media, expanded flag and styleFlag along with the Composer and
 * change mask.
 */
package ch.srf.android.teaser.ui;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.model.Teaser;

public final class MediaTeaserLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final Teaser.Media $mediaContent;
    public final boolean $expanded;
    public final int $styleFlag;

    public MediaTeaserLambda(Teaser.Media media, boolean expanded, int styleFlag, int classId) {
        this.$classId = classId;
        this.$mediaContent = media;
        this.$expanded = expanded;
        this.$styleFlag = styleFlag;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // A null or non-Integer change mask throws here, before either branch is chosen.
        int changed = (Integer) changedObject;
        // Only 0 selects the large layout; every other value, including out-of-range ids, renders
        // the medium content.
        switch (this.$classId) {
            case 0:
                return LargeMediaTeaserKt.layoutLargeMediaTeaserContent(this.$mediaContent, this.$expanded, this.$styleFlag, composer, changed);
            default:
                return MediumMediaTeaserKt.invokeMediumMediaTeaserContent(this.$mediaContent, this.$expanded, this.$styleFlag, composer, changed);
        }
    }
}
