package ch.srf.android.audioplayer.compose

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.RecordingTrackingService
import media.LocalMediaSession
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The audio players' set-up: the replacement server the app is pointed at, a player on it, and the
 * tracking service that records; [close] after each test.
 */
class AudioPlayerTestHost {
    private val server = ApiServer.start().also { it.pointAppHere() }
    val context: Context = ApplicationProvider.getApplicationContext()
    val player = PillarboxExoPlayer(context)
    val tracking = RecordingTrackingService()

    /** Prepares the player with [items] and runs the main looper until it is ready (at most ten seconds). */
    fun prepare(items: List<MediaItem>) {
        player.setMediaItems(items)
        player.prepare()
        val end = System.currentTimeMillis() + 10_000
        while (player.playbackState != Player.STATE_READY && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", player.playbackState == Player.STATE_READY)
    }

    /** Shows [content] in an activity, with the player as the media session and the recording tracking service. */
    fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalMediaSession provides player, LocalTrackingService provides tracking, content = content)
        }
    }

    fun close() {
        player.release()
        server.close()
    }
}
