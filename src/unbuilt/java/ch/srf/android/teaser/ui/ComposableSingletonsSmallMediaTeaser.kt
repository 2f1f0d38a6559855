/*
 * Holds eight composable preview lambdas for SmallMediaTeaser, which cover fake video and audio
 * data with autoplay both on and off. Each plain lambda generates its data when composed and
 * renders the teaser with a click handler that does nothing. Each tint lambda runs its plain
 * counterpart inside a CompositionLocalProvider that sets LocalTeaserColors to
 * TeaserColorsDefaults.colors(). The lambdas are the only link between the variants.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ch.srf.android.teaser.model.FakeTeaserData

internal object `ComposableSingletons$SmallMediaTeaserKt` {
  internal val smallMediaVideoAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genVideoTeaser()
            SmallMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val smallMediaVideoAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                smallMediaVideoAutoplayPreview)
          }
  internal val smallMediaVideoPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genVideoTeaser()
            SmallMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val smallMediaVideoTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), smallMediaVideoPreview)
          }
  internal val smallMediaAudioAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // The audio variants swap in genAudioTeaser, and the autoplay flag is passed to
            // SmallMediaTeaser unchanged.
            val data = FakeTeaserData.genAudioTeaser()
            SmallMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val smallMediaAudioAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                smallMediaAudioAutoplayPreview)
          }
  internal val smallMediaAudioPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genAudioTeaser()
            SmallMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val smallMediaAudioTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // Only this wrapped subtree sees the provided colors. The plain
            // smallMediaAudioPreview, when used alone, keeps the surrounding LocalTeaserColors
            // value.
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), smallMediaAudioPreview)
          }
}
