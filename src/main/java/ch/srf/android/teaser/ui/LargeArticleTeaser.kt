/*
 * Shows the large article teaser by delegating to ArticleTeaser with the same teaser, modifier and
 * click callback, so both render identically.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser

@Composable
fun LargeArticleTeaser(
    teaser: Teaser.Article,
    modifier: Modifier = Modifier,
    teaserAction: (UrnResource.Srf) -> Unit,
) {
    ArticleTeaser(teaser = teaser, modifier = modifier, teaserAction = teaserAction)
}
