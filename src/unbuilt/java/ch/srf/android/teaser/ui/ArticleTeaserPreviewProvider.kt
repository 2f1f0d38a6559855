/*
 * Provides two preview inputs, each pairing a flag (false, then true) with a freshly generated
 * fake article teaser set to a Video media icon, so the metadata row appears.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser

private class ArticleTeaserPreviewProvider : PreviewParameterProvider<Pair<Boolean, Teaser.Article>> {
    override val values: Sequence<Pair<Boolean, Teaser.Article>> = sequenceOf(
        false to FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.Video),
        true to FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.Video),
    )

}
