/*
 * Shows a short snackbar with the given message when the error state holds an exception, and does
 * nothing when it is null. The state is read once, at call time, and because showSnackbar suspends
 * until the snackbar is dismissed or times out, this must run inside a coroutine.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException

internal suspend fun maxiAudioPlayerErrorSnackbar(
    playerError: State<PlaybackException?>,
    snackbarHostState: SnackbarHostState,
    playerErrorMessage: String
) {
    if (playerError.value != null) {
        snackbarHostState.showSnackbar(
            message = playerErrorMessage,
            duration = SnackbarDuration.Short
        )
    }
}
