/*
 * Holds eight composable preview lambdas for MediumMediaTeaser, which cover fake video and audio
 * data with autoplay both on and off. Each plain lambda calls a FakeTeaserData generator and
 * passes the result, an empty click handler and the autoplay flag to the teaser. Each tint lambda
 * wraps its plain counterpart in a CompositionLocalProvider that supplies
 * TeaserColorsDefaults.colors() as LocalTeaserColors. Any change to a plain lambda therefore also
 * shows in its tint lambda.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ch.srf.android.teaser.model.FakeTeaserData

internal object `ComposableSingletons$MediumMediaTeaserKt` {
  internal val mediumMediaVideoAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genVideoTeaser()
            MediumMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val mediumMediaVideoAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                mediumMediaVideoAutoplayPreview)
          }
  internal val mediumMediaVideoPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genVideoTeaser()
            // The autoplay flag is the only difference from the autoplay lambda above, and both
            // lambdas call genVideoTeaser.
            MediumMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val mediumMediaVideoTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            // Without this provider, the wrapped lambda sees whatever LocalTeaserColors holds in
            // the surrounding composition, and that is how the plain variants render.
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), mediumMediaVideoPreview)
          }
  internal val mediumMediaAudioAutoplayPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genAudioTeaser()
            MediumMediaTeaser(data = data, onClick = {}, autoplay = true)
          }
  internal val mediumMediaAudioAutoplayTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(),
                mediumMediaAudioAutoplayPreview)
          }
  internal val mediumMediaAudioPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            val data = FakeTeaserData.genAudioTeaser()
            MediumMediaTeaser(data = data, onClick = {}, autoplay = false)
          }
  internal val mediumMediaAudioTintPreview:
      @Composable
      (() -> Unit) =
          @Composable {
            CompositionLocalProvider(
                LocalTeaserColors provides TeaserColorsDefaults.colors(), mediumMediaAudioPreview)
          }
}
