/*
 * A single composable slot that renders one of eight previews or the metadata row, chosen by
 * classId. Each target takes only the stored flags int, the Composer and the change mask.
 */
package ch.srf.android.teaser.ui;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.ui.media.MetaDataKt;

public final class TeaserSizeLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final int $flags;

    public TeaserSizeLambda(int flags, int classId) {
        this.$classId = classId;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The ids run in this order: 0 and 1 are the medium audio previews, not playing and
        // playing; 2 is the loading small-article placeholder; 3 to 6 are the small video and
        // audio previews, first not playing, then playing; anything else renders the metadata.
        switch (this.$classId) {
            case 0:
                return MediumMediaTeaserKt.invokeMediumAudioTeaserPreviewNotPlaying(this.$flags, composer, changed);
            case 1:
                return MediumMediaTeaserKt.invokeMediumAudioTeaserPreviewPlaying(this.$flags, composer, changed);
            case 2:
                return PlaceholderSmallArticleTeaserKt.renderPreviewLoadingArticleTeaser(this.$flags, composer, changed);
            case 3:
                return SmallMediaTeaserKt.videoTeaserPreviewNotPlaying(this.$flags, composer, changed);
            case 4:
                return SmallMediaTeaserKt.audioTeaserPreviewNotPlaying(this.$flags, composer, changed);
            case 5:
                return SmallMediaTeaserKt.videoTeaserPreviewPlaying(this.$flags, composer, changed);
            case 6:
                return SmallMediaTeaserKt.audioTeaserPreviewPlaying(this.$flags, composer, changed);
            default:
                // Any id outside 0 to 6, negatives included, reaches renderMetaData, so a wrong id
                // draws metadata rather than failing.
                return MetaDataKt.renderMetaData(this.$flags, composer, changed);
        }
    }
}
