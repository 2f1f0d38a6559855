/*
 * Hands playback between the local player and the cast-side player state when the Cast connection
 * changes. Each instance captures one state and both players, and invoking it runs that state's
 * transition once. On disconnect, the Cast player's position resumes locally. On connecting, the
 * cast-side state pauses. On connect, the local item and position move to the cast side and local
 * playback pauses.
 */
package ch.srf.android.player

import android.content.Context
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope

class CastStateHandlerEffect(
    private val castingState: CastingState,
    private val playerState: PillarboxPlayerState,
    private val castPlayer: CastPlayer,
    private val localPlayer: Player,
    private val context: Context,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (castingState) {
            // The item comes from playerState but the position from castPlayer; with no item
            // nothing resumes.
            CastingState.NotConnected -> {
                val mediaItem = playerState.currentMediaItem
                val resumeTime = castPlayer.currentPosition
                if (mediaItem != null) {
                    localPlayer.setMediaItem(mediaItem, resumeTime)
                    localPlayer.play()
                }
            }

            CastingState.Connecting -> {
                playerState.pause()
            }

            CastingState.Connected -> {
                val mediaItem = localPlayer.currentMediaItem
                if (mediaItem != null) {
                    val resumeTime = localPlayer.currentPosition
                    playerState.setMediaItem(mediaItem, resumeTime)
                    localPlayer.pause()
                    playerState.play()
                } else {
                    // Connected with nothing local to play ends the session and stops the receiver
                    // app.
                    CastContext.getSharedInstance(context).sessionManager.endCurrentSession(true)
                }
            }
        }
    }
}
