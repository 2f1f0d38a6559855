package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

@Composable
fun CastStateHandler(
    playerState: PillarboxPlayerState,
    localPlayer: Player,
    castPlayer: CastPlayer,
) {
    val context = LocalContext.current
    // Starts as NotConnected before any Cast callback arrives.
    var castingState by remember { mutableStateOf(CastingState.NotConnected) }
    // Set once a session is connecting or connected, so the NotConnected run of the first
    // composition leaves local playback alone and only a return from casting resumes it.
    var hasCast by remember { mutableStateOf(false) }

    // Mirrors the Cast framework's connection state.
    DisposableEffect(context) {
        val castContext = CastContext.getSharedInstance(context)
        // Only CONNECTING and CONNECTED map directly, and every other Cast state becomes
        // NotConnected.
        val listener = CastStateListener { state ->
            castingState = when (state) {
                CastState.CONNECTING -> CastingState.Connecting
                CastState.CONNECTED -> CastingState.Connected
                else -> CastingState.NotConnected
            }
        }
        castContext.addCastStateListener(listener)
        // The listener is removed on dispose so it cannot outlive the composition or pile up when
        // the context changes.
        onDispose { castContext.removeCastStateListener(listener) }
    }

    // Runs again on every state change, and a change cancels the coroutine of the previous run.
    LaunchedEffect(castingState) {
        hasCast = hasCast || castingState != CastingState.NotConnected
        if (hasCast) CastStateHandlerEffect(castingState, playerState, castPlayer, localPlayer, context)(this)
    }
}
