// Stand-in for the Pillarbox player SDK (not served): a player controlling a media session
// service through a Media3 MediaController.
package ch.alririo.pillarbox.player.session

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import ch.alririo.pillarbox.player.PillarboxPlayer
import kotlinx.coroutines.suspendCancellableCoroutine

class PillarboxMediaController private constructor(
    val mediaController: MediaController,
) : PillarboxPlayer, Player by mediaController {

    class Builder(private val context: Context, private val serviceClass: Class<*>) {
        suspend fun build(): PillarboxMediaController {
            val token = SessionToken(context, ComponentName(context, serviceClass))
            val future = MediaController.Builder(context, token).buildAsync()
            val controller = suspendCancellableCoroutine { continuation ->
                future.addListener({ continuation.resumeWith(runCatching { future.get() }) }, Runnable::run)
                continuation.invokeOnCancellation { MediaController.releaseFuture(future) }
            }
            return PillarboxMediaController(controller)
        }
    }
}
