/*
 * Pauses playback whenever the host lifecycle sends ON_STOP, except when a casting state is passed
 * and is anything other than NotConnected.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun StopInBackground(
    playerState: PillarboxPlayerState,
    castingState: CastingState? = null
) {
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        if (castingState == null || castingState == CastingState.NotConnected) {
            playerState.pause()
        }
    }
}
