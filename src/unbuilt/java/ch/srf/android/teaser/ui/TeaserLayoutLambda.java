/*
 * A single composable slot that draws an article teaser at one of three sizes, chosen by classId.
 * It stores the article, modifier, click callback and two int flags, and passes them with the
 * Composer and change mask to the chosen render function.
 */
package ch.srf.android.teaser.ui;

import functions.ConnectionCallback;
import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.android.teaser.model.Teaser;

public final class TeaserLayoutLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final Teaser.Article $article;
    public final Modifier $modifier;
    public final ConnectionCallback $onClick;
    public final int $flags;
    public final int $styleFlag;

    /**
     * Callers must pass 0 for the standard article teaser, 1 for the large one and anything else
     * for the medium one; classId is the last argument but is stored first.
     */
    public TeaserLayoutLambda(Teaser.Article article, Modifier modifier, ConnectionCallback connectionCallback, int flags, int styleFlag, int classId) {
        this.$classId = classId;
        this.$article = article;
        this.$modifier = modifier;
        this.$onClick = connectionCallback;
        this.$flags = flags;
        this.$styleFlag = styleFlag;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The casts sit inside each branch, but every branch needs a Composer and a non-null
        // Integer and throws if it gets anything else.
        switch (this.$classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The three branches pass the same seven arguments in the same order, so a change
                // to one signature has to be matched in the others to keep this dispatcher
                // consistent.
                return ArticleTeaserKt.renderArticleTeaser(this.$article, this.$modifier, this.$onClick, this.$flags, this.$styleFlag, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return LargeArticleTeaserKt.renderLargeArticleTeaser(this.$article, this.$modifier, this.$onClick, this.$flags, this.$styleFlag, composer, changed);
            }
            // Values of 2 and above, and negative values, all land here and render the medium
            // teaser.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return MediumArticleTeaserKt.invokeMediumArticleTeaser(this.$article, this.$modifier, this.$onClick, this.$flags, this.$styleFlag, composer, changed);
            }
        }
    }
}
