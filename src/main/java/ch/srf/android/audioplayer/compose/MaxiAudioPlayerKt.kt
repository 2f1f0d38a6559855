/*
 * Shows the full-screen maxi player: a transparent box fills the screen and holds a bottom-centred
 * snackbar host and MaxiPlayer. MaxiPlayer gets the UI state, played media, preferences and the
 * share and dismiss callbacks. The player and tracking service come from composition locals. One
 * effect reruns tracking whenever the current media items change, and another shows a stream-error
 * snackbar when the player reports a non-null error.
 */
package ch.srf.android.audioplayer.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService
import ch.alririo.pillarbox.ui.extension.playerErrorAsState
import ch.alririo.pillarbox.ui.extension.getCurrentMediaItemsAsState
import ch.srf.android.audioplayer.compose.maxiplayer.MaxiPlayer
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer

/**
 * Layout managing the maxi player UI
 */
@SuppressLint("ComposeParameterOrder", "ComposeUnstableCollections")
@Composable
fun MaxiAudioPlayer(
    state: AudioPlayerUiState?,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    onShare: (MediaItem) -> Unit,
    onDismiss: () -> Unit,
) {
    val player = LocalPlayer.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()
    // Remembered so the same host state, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    val playlistState = player.getCurrentMediaItemsAsState()

    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
    ) {
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        )
        val isPlaylist = player.isPlaylist()
        // Keyed on the current value, so playlistItems always equals the latest media item list;
        // it serves only as the key of the effect below.
        val playlistItems by remember(playlistState.value) { derivedStateOf { playlistState.value } }
        LaunchedEffect(playlistItems) {
            // The effect is cancelled and restarted whenever the item list changes; isPlaylist is
            // the value read in this composition, while the state object itself is passed so the
            // function can read later values.
            maxiAudioPlayerTrackingEffect(isPlaylist, trackingService, scope, playlistState)
        }

        MaxiPlayer(
            onAction = onDismiss,
            onShare = onShare,
            playedMedia = playedMedia,
            audioPlayerUiState = state,
            commonPreferencesRepository = commonPreferencesRepository
        )
    }

    // Resolved here because stringResource is composable and cannot be called from the suspend
    // block below.
    val streamErrorText = stringResource(id = R.string.audioplay_stream_error_text)
    val playerError by player.playerErrorAsState()
    LaunchedEffect(playerError) {
        if (playerError != null) {
            // showSnackbar suspends until the snackbar is dismissed; a new error value restarts
            // this effect, and cancelling the effect also dismisses the snackbar on screen.
            snackbarHostState.showSnackbar(streamErrorText)
        }
    }
}
