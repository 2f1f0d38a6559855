/*
 * A single callback object that stands in for two article click handlers, with classId choosing
 * which one invoke calls, using the stored click callback and article.
 */
package ch.srf.android.teaser.ui;

import functions.ActionCallback;
import functions.ConnectionCallback;

import ch.srf.android.teaser.model.Teaser;

public final class ArticleTeaserCallback implements ActionCallback {
    // Selects which click handler this callback calls.
    public final int $classId;
    public final ConnectionCallback $onClick;
    public final Teaser.Article $article;

    public ArticleTeaserCallback(ConnectionCallback connectionCallback, Teaser.Article article, int classId) {
        this.$classId = classId;
        this.$onClick = connectionCallback;
        this.$article = article;
    }

    @Override
    public final Object invoke() {
        // Only 0 reaches onTeaserClicked; every other value, including negative or unknown ids,
        // falls through to invokeTeaserActionWithUrn.
        switch (this.$classId) {
            case 0:
                return ArticleTeaserKt.onTeaserClicked(this.$onClick, this.$article);
            default:
                return SmallArticleTeaserKt.invokeTeaserActionWithUrn(this.$onClick, this.$article);
        }
    }
}
