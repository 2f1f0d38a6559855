/*
 * A single composable slot that renders one of two small-article previews from a Faker, chosen by
 * classId. The stored Faker, expanded flag and TextStyle are passed on with the Composer and
 * change mask.
 */
package ch.srf.android.teaser.ui;

import preview.Faker;
import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class SmallArticleTeaserLambda implements ComposableSlot {
    // Selects which composable this lambda calls.
    public final int $classId;
    public final Faker $article;
    public final boolean $expanded;
    public final TextStyle $style;

    public SmallArticleTeaserLambda(Faker faker, boolean expanded, TextStyle textStyle, int classId) {
        this.$classId = classId;
        this.$article = faker;
        this.$expanded = expanded;
        this.$style = textStyle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // classId is read and the arguments are cast before the switch, so a null or non-Integer
        // change mask throws whichever preview is chosen.
        int classId = this.$classId;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // Only 0 selects the theme preview; every other value renders the article preview.
        switch (classId) {
            case 0:
                return SmallArticleTeaserKt.previewWithPreviewTextTheme(this.$article, this.$expanded, this.$style, composer, changed);
            default:
                return SmallArticleTeaserKt.previewWithPreviewTextArticle(this.$article, this.$expanded, this.$style, composer, changed);
        }
    }
}
