/*
 * Holds one fixed composable lambda that draws the picture-in-picture icon, tinted by the player
 * action color. No size is set, so it keeps Icon's default size.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlayerPictureInPictureButtonKt {
  internal val pictureInPictureIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_pip),
      stringResource(R.string.cd_pip),
      tint = LocalPlayerColors.current.action(true)
    )
  }
}
