/*
 * Shows an article teaser through ArticleTeaser with its publication date cleared, so no date is
 * displayed, while a click still reports the original, unmodified teaser.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.srf.android.teaser.model.Teaser

@Composable
fun MediumArticleTeaser(
    teaser: Teaser.Article,
    modifier: Modifier = Modifier,
    teaserAction: (Teaser.Article) -> Unit,
) {
    ArticleTeaser(
        teaser.copy(publicationDate = null),
        modifier,
        { teaserAction(teaser) },
    )
}
