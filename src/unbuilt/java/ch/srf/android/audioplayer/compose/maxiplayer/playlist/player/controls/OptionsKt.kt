/*
 * Compose controls for the player's option row: a playback-speed button and a share button.
 * PlaybackSpeedOption reads the player from LocalPlayer and observes its speed as state. It passes
 * that speed and a remembered click callback to the stateless PlaybackSpeed, which draws the
 * number as text inside a 48 dp square. AudioShareOption reads the player's current media item and
 * live flag. From these it picks AudioShareEnabled, which hands the item to onShare through a
 * click callback, or ShareDisabled, which draws the same icon in another tint without passing an
 * onClick.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.q
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.e
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.media.urn
import ch.srf.android.player.R
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingService
import ch.alririo.pillarbox.ui.extension.playbackSpeedAsState
import com.fasterxml.jackson.databind.deser.std.i
import kotlinx.coroutines.CoroutineScope
import miniplayer.controlIcon
import miniplayer.describe
import player.LocalPlayer

@Composable
fun PlaybackSpeedOption(
    commonPreferencesRepository: CommonPreferencesRepository,
    modifier: Modifier = Modifier,
    trackingService: TrackingService = LocalTrackingService.current,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    val player = LocalPlayer.current
    // This is a delegated state, so a speed change recomposes this function and PlaybackSpeed
    // receives the new value.
    val playbackSpeed by player.playbackSpeedAsState()
    // Keyed on all four inputs, so the callback is rebuilt only when one of them changes, not on
    // every speed update.
    val onClick = remember(scope, player, trackingService, commonPreferencesRepository) {
        PlaybackSpeedCallback(scope, player, trackingService, commonPreferencesRepository)
    }
    PlaybackSpeed(playbackSpeed, modifier, onClick)
}

@Composable
fun PlaybackSpeed(
    speed: Float,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // For speed 1.5 this reads "<cd_playback_speed> 1.5-<cd_playback_times>".
    val cd = "${stringResource(R.string.cd_playback_speed)} $speed-${stringResource(R.string.cd_playback_times)}"
    val size = 48.dp
    e(
        onClick,
        modifier.g(size).q(size).describe(cd),
    ) {
        // Float.toString always keeps a decimal, so normal speed shows as "1.0".
        Text(text = speed.toString())
    }
}

@Composable
fun AudioShareEnabled(
    modifier: Modifier = Modifier,
    mediaItem: MediaItem?,
    onShare: (MediaItem) -> Unit,
) {
    // The remembered long starts at 0 and survives recomposition. A new DebouncedClickCallback
    // object is still built on every recomposition, and each one receives that same state.
    controlIcon(
        contentDescription = R.string.cd_share,
        iconId = R.drawable.icon_share,
        tint = MaterialTheme.colorScheme.q,
        modifier = modifier,
        onClick = DebouncedClickCallback(
            remember { mutableLongStateOf(0L) },
            mediaItem,
            onShare,
        ),
    )
}

@Composable
fun ShareDisabled(
    modifier: Modifier = Modifier,
) {
    // This uses the same description and icon as the enabled button; only the tint differs.
    controlIcon(
        contentDescription = R.string.cd_share,
        iconId = R.drawable.icon_share,
        tint = MaterialTheme.colorScheme.r,
        modifier = modifier,
    )
}

@Composable
fun AudioShareOption(
    uiState: AudioPlayerUiState,
    onShare: (MediaItem) -> Unit,
) {
    val player = LocalPlayer.current
    val mediaItem by player.getCurrentMediaItemAsState()
    // This is a delegated state, so a change in the live flag recomposes this function and can
    // swap the enabled and disabled buttons.
    val isLive by i.r(player)

    // Share is enabled only when there is a current item with a urn, it is not live, and the
    // device is online; a null item falls through to the disabled icon.
    if (mediaItem?.urn != null && isLive.not() && uiState.isOnline) {
        // mediaItem stays nullable here even though the check above ruled out null, because Kotlin
        // does not smart-cast a delegated property.
        AudioShareEnabled(mediaItem = mediaItem, onShare = onShare)
    } else {
        ShareDisabled()
    }
}
