/*
 * Holds one fixed composable lambda that draws the share icon, tinted by the player action color.
 * No size is set, so it keeps Icon's default size.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlayerShareButtonKt {
  internal val shareIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_share),
      stringResource(R.string.cd_share),
      tint = LocalPlayerColors.current.action(true)
    )
  }
}
