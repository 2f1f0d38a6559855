/*
 * Holds two composable lambdas. The first draws PlaceholderSmallArticleTeaser with 16 dp padding,
 * and the second passes that same lambda as the content of ScreenScaffold.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.screens.ScreenScaffold

internal object `ComposableSingletons$PlaceholderSmallArticleTeaserKt` {
  internal val placeholderSmallArticlePreview:
      @Composable
      (() -> Unit) =
          @Composable {
            PlaceholderSmallArticleTeaser(modifier = Modifier.padding(16.dp))
          }
  internal val placeholderSmallArticleCardPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // Passes the padded lambda by reference, so edits to it carry over to this preview.
            ScreenScaffold(content = placeholderSmallArticlePreview)
          }
}
