/*
 * Holds two fixed composable lambdas that draw the playback speed and subtitle icons, labelled
 * with the settings strings. Both use the Material theme's onSurface color rather than the player
 * colors, so they follow the surrounding theme.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlaybackSettingsModalSheetKt {
  internal val playbackSpeedIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_playback_speed),
      stringResource(R.string.playback_settings_speed),
      tint = MaterialTheme.colorScheme.onSurface
    )
  }

  internal val subtitlesIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.icon_subtitles),
      stringResource(R.string.playback_settings_subtitle),
      tint = MaterialTheme.colorScheme.onSurface
    )
  }
}
