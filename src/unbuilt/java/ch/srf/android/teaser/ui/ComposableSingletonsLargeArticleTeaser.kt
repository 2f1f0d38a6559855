/*
 * Holds one composable lambda that builds fake article teaser data and renders LargeArticleTeaser
 * with a click handler that does nothing.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import ch.srf.android.teaser.model.FakeTeaserData

internal object `ComposableSingletons$LargeArticleTeaserKt` {
  internal val largeArticlePreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genArticleTeaser()
            LargeArticleTeaser(data = data, onClick = {})
          }
}
