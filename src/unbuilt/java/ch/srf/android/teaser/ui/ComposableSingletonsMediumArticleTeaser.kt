/*
 * Holds one composable lambda that builds fake article teaser data and renders
 * MediumArticleTeaser, ignoring clicks through an empty handler.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import ch.srf.android.teaser.model.FakeTeaserData

internal object `ComposableSingletons$MediumArticleTeaserKt` {
  internal val mediumArticlePreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genArticleTeaser()
            MediumArticleTeaser(data = data, onClick = {})
          }
}
