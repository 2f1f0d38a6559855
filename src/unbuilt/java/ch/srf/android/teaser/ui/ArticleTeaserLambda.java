/*
 * A single composable slot that renders one of two article previews, choosing between them by
 * classId. It passes on the stored article and showImage flag along with the Composer and change
 * mask it receives.
 */
package ch.srf.android.teaser.ui;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.model.Teaser;

public final class ArticleTeaserLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final Teaser.Article $article;
    public final boolean $showImage;

    public ArticleTeaserLambda(Teaser.Article article, boolean showImage, int classId) {
        this.$classId = classId;
        this.$article = article;
        this.$showImage = showImage;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Unboxing throws NullPointerException if changed is null, and ClassCastException if it is
        // not an Integer.
        int changed = (Integer) changedObject;
        // Only 0 selects the bordered preview; every other id renders the plain preview content.
        switch (this.$classId) {
            case 0:
                return ArticleTeaserKt.renderBorderedPreview(this.$article, this.$showImage, composer, changed);
            default:
                return ArticleTeaserKt.renderPreviewContent(this.$article, this.$showImage, composer, changed);
        }
    }
}
