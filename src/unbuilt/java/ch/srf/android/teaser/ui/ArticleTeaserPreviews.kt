/*
 * Renders ArticleTeaser in a preview once per value from ArticleTeaserPreviewProvider, each value
 * a flag paired with an article. The teaser sits inside ScreenScaffold with the default teaser
 * colors provided and an empty click action.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MetaData
import ui.screens.ScreenScaffold

/**
 * PreviewCombination is stacked on the plain Preview, and PreviewParameter makes the tooling call
 * this function once for each pair the provider yields.
 */
@PreviewCombination
@Preview(showBackground = true)
@Composable
private fun ArticleTeaserPreview(
    @PreviewParameter(ArticleTeaserPreviewProvider::class) pair: Pair<Boolean, Teaser.Article>
) {
    // The flag from the provider toggles includeImage on the article.
    val (image, article) = pair
    ScreenScaffold {
        // The kicker color reads LocalTeaserColors, so the preview provides the default colors.
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // copy returns a new article with only includeImage replaced, so the provider's
            // article stays as it was; the modifier applies a 1dp shadow before clipping the
            // content to 4dp rounded corners.
            ArticleTeaser(
                teaser = article.copy(includeImage = image),
                modifier = Modifier
                    .shadow(1.dp)
                    .clip(RoundedCornerShape(4.dp)),
                teaserAction = {},
            )
        }
    }
}

