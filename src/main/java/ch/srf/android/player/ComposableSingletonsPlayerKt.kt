/*
 * Holds fixed composable lambdas for the controls backdrop, error screen and loading indicator. It
 * also holds a preview that runs the same loadingIndicator lambda under default video colors and a
 * preview player state.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ch.srf.android.player.preview.PreviewPlayerState

internal object ComposableSingletonsPlayerKt {
  /**
   * The AnimatedVisibilityScope receiver means this lambda runs only as animated-visibility
   * content. It fills all available space with the backdrop color as a plain rectangle.
   */
  internal val controlsBackdrop: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(
      Modifier.fillMaxSize()
        .background(LocalPlayerColors.current.controlsBackdrop, RectangleShape)
    )
  }

  /**
   * Calls ErrorScreen with no arguments, so it shows that screen's defaults.
   */
  internal val errorScreen: @Composable () -> Unit = {
    ErrorScreen()
  }

  internal val loadingIndicator: @Composable () -> Unit = {
    LoadingIndicator()
  }

  // Preview setup: default video colors and a preview player state around the loading indicator
  internal val loadingIndicatorPreview: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalPlayerColors provides VideoPlayerDefaults.colors(),
      LocalPlayerState provides PreviewPlayerState(),
      content = loadingIndicator
    )
  }
}
