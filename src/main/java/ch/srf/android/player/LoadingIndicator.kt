/*
 * Centers a 64 dp circular progress indicator, tinted with the player's controls color, in a box
 * that fills the available space.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(
  modifier: Modifier = Modifier,
) {
    Box(
      modifier = Modifier.fillMaxSize()
    ) {
      // The caller's modifier applies to the indicator, not the enclosing box, which always fills
      // its parent.
      CircularProgressIndicator(
        modifier = modifier
          .size(64.dp)
          .align(Alignment.Center),
        color = LocalPlayerColors.current.controls,
        strokeWidth = 2.dp,
      )
    }
}
