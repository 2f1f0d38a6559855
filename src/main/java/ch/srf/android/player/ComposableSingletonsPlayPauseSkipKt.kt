/*
 * Holds three fixed composable lambdas that draw the replay, play and pause icons, each at 48 dp
 * with its own content description. All three take their tint from the player colors' action color
 * with true passed.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPlayPauseSkipKt {
  /**
   * The player colors are read each time the lambda composes, so the tint follows the nearest
   * provider of LocalPlayerColors.
   */
  internal val replayIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_replay),
      stringResource(R.string.cd_replay),
      Modifier.size(48.dp),
      LocalPlayerColors.current.action(true)
    )
  }

  internal val playIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_play),
      stringResource(R.string.cd_play),
      Modifier.size(48.dp),
      LocalPlayerColors.current.action(true)
    )
  }

  internal val pauseIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_pause),
      stringResource(R.string.cd_pause),
      Modifier.size(48.dp),
      LocalPlayerColors.current.action(true)
    )
  }
}
