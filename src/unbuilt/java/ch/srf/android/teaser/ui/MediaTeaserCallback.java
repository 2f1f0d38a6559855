/*
 * A single callback object that stands in for the click handlers of the large, medium and small
 * media teasers, with classId choosing the size. Each handler receives the stored click callback
 * and media teaser.
 */
package ch.srf.android.teaser.ui;

import functions.ActionCallback;
import functions.ConnectionCallback;

import ch.srf.android.teaser.model.Teaser;

public final class MediaTeaserCallback implements ActionCallback {
    // Selects which click handler this callback calls.
    public final int $classId;
    public final ConnectionCallback $onClick;
    public final Teaser.Media $mediaContent;

    public MediaTeaserCallback(ConnectionCallback connectionCallback, Teaser.Media media, int classId) {
        this.$classId = classId;
        this.$onClick = connectionCallback;
        this.$mediaContent = media;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 pick the large and medium handlers; 2, and any other value, goes to the
        // small teaser's handler.
        switch (this.$classId) {
            case 0:
                return LargeMediaTeaserKt.invokeTeaserAction(this.$onClick, this.$mediaContent);
            case 1:
                return MediumMediaTeaserKt.invokeMediumMediaTeaserClick(this.$onClick, this.$mediaContent);
            default:
                return SmallMediaTeaserKt.invokeTeaserAction(this.$onClick, this.$mediaContent);
        }
    }
}
