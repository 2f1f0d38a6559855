/*
 * A single composable slot that draws a whole media teaser in large, medium or small form, chosen
 * by classId. It stores the teaser, modifier, click callback, meta-row flag, styleFlag and
 * updateFlags, and passes all of them, plus the Composer and change mask it receives, to the
 * chosen function.
 */
package ch.srf.android.teaser.ui;

import functions.ConnectionCallback;
import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.android.teaser.model.Teaser;

public final class MediaTeaserLayoutLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final Teaser.Media $teaser;
    public final Modifier $modifier;
    public final ConnectionCallback $onClick;
    public final boolean $showMetaRow;
    public final int $styleFlag;
    public final int $updateFlags;

    /**
     * classId is the last argument here but is stored first. Callers must pass 0 for large, 1 for
     * medium and anything else for small.
     */
    public MediaTeaserLayoutLambda(Teaser.Media media, Modifier modifier, ConnectionCallback connectionCallback, boolean showMetaRow, int styleFlag, int updateFlags, int classId) {
        this.$classId = classId;
        this.$teaser = media;
        this.$modifier = modifier;
        this.$onClick = connectionCallback;
        this.$showMetaRow = showMetaRow;
        this.$styleFlag = styleFlag;
        this.$updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each branch casts the Composer and unboxes the change mask on its own, so the cast
        // happens only after the branch is chosen, but any branch throws the same way on a null or
        // wrong-typed argument.
        switch (this.$classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The arguments go in the same order in all three branches: teaser, modifier,
                // click callback, meta-row flag, styleFlag, updateFlags, then Composer and change
                // mask.
                return LargeMediaTeaserKt.updateLargeMediaTeaser(this.$teaser, this.$modifier, this.$onClick, this.$showMetaRow, this.$styleFlag, this.$updateFlags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return MediumMediaTeaserKt.invokeMediumMediaTeaser(this.$teaser, this.$modifier, this.$onClick, this.$showMetaRow, this.$styleFlag, this.$updateFlags, composer, changed);
            }
            // This covers 2 and every unknown id, so a mistyped id quietly renders the small
            // teaser and does not fail.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return SmallMediaTeaserKt.renderSmallMediaTeaser(this.$teaser, this.$modifier, this.$onClick, this.$showMetaRow, this.$styleFlag, this.$updateFlags, composer, changed);
            }
        }
    }
}
