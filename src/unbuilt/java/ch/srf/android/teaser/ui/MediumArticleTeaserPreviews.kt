/*
 * Renders MediumArticleTeaser with the shared previewArticleTeaser inside AppTheme and a click
 * action that does nothing.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.srf.android.teaser.model.Teaser
import theme.AppTheme

@Preview
@Composable
private fun MediumArticleTeaserPreview() = AppTheme {
    MediumArticleTeaser(
        teaser = previewArticleTeaser,
        teaserAction = {},
    )
}

