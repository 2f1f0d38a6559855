package ch.srf.android.player

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVideoModalKt {
  /**
   * Empty content that draws nothing when invoked.
   */
  internal val `lambda$188133583`: @Composable () -> Unit = {
  }
}
