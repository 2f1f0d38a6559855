/*
 * Holds one composable lambda that draws nothing, for an empty slot.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVideoModalKt {
  internal val emptyContent: @Composable () -> Unit = {
  }
}
