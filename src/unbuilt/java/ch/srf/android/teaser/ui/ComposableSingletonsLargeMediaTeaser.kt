/*
 * Holds eight composable preview lambdas for LargeMediaTeaser, which cover fake video and audio
 * data with autoplay both on and off. Each plain lambda builds its teaser data and renders the
 * teaser with an empty click handler. Each tint lambda renders its plain counterpart inside a
 * CompositionLocalProvider that sets LocalTeaserColors to TeaserColorsDefaults.colors(). The
 * lambdas share no state beyond these references to one another.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ch.srf.android.teaser.model.FakeTeaserData

internal object `ComposableSingletons$LargeMediaTeaserKt` {
  internal val largeMediaVideoAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // The data is built inside the lambda body with no remember, so each composition of
            // this lambda calls genVideoTeaser again.
            val data = FakeTeaserData.genVideoTeaser()
            LargeMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val largeMediaVideoAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // The tint lambda reads largeMediaVideoAutoplayPreview only when it runs, so it
            // renders the same thing as that plain lambda, with the provided teaser colors in
            // scope.
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                largeMediaVideoAutoplayPreview)
          }
  internal val largeMediaVideoPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genVideoTeaser()
            LargeMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val largeMediaVideoTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), largeMediaVideoPreview)
          }
  internal val largeMediaAudioAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genAudioTeaser()
            LargeMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val largeMediaAudioAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                largeMediaAudioAutoplayPreview)
          }
  internal val largeMediaAudioPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genAudioTeaser()
            LargeMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val largeMediaAudioTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), largeMediaAudioPreview)
          }
}
