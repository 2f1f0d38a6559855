// Stand-in for the Pillarbox player SDK (not served): a Media3 MediaSession around a player.
package ch.alririo.pillarbox.player.session

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaSession

class PillarboxMediaSession private constructor(val mediaSession: MediaSession) {
    val player: Player get() = mediaSession.player

    fun release() = mediaSession.release()

    class Builder(context: Context, player: Player) {
        private val builder = MediaSession.Builder(context, player)

        fun setId(id: String) = apply { builder.setId(id) }

        fun setCallback(callback: MediaSession.Callback) = apply { builder.setCallback(callback) }

        fun build() = PillarboxMediaSession(builder.build())
    }
}
