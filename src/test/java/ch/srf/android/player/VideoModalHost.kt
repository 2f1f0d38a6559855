package ch.srf.android.player

import android.app.PictureInPictureParams
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.media3.common.MediaMetadata
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.tracking.service.RecordingTrackingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

/**
 * Opens the video modal as the app does, on a media URN the replacement server resolves, in an
 * activity that records the picture-in-picture parameters; [close] after each test.
 */
class VideoModalHost {
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // The state's item collector fails on play URNs (their parsing patterns are hidden in the
    // code), so the state keeps the item the player had when it was made; that failure stays in
    // the state's scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    val player = PillarboxExoPlayer(context)
    lateinit var state: PillarboxPlayerState
    private val tracking = RecordingTrackingService()
    var dismissed = false
    lateinit var activity: PipActivity

    fun open(urn: String, metadata: MediaMetadata = MediaMetadata.EMPTY, play: Boolean = true) {
        // Set on the player: PlayerState.setMediaItem compares the items' parsed URNs.
        player.setMediaItem(SRGMediaItem(urn) { setMediaMetadata(metadata) })
        player.prepare()
        if (play) player.play()
        state = PillarboxPlayerState(
            player = player,
            videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
                player, SrfCommonPreferencesRepository(context, false, 5.minutes), scope,
            ),
            scope = scope,
        )
        activity = Robolectric.buildActivity(PipActivity::class.java).setup().get()
        activity.setContent {
            // The app's theme provides the settings sheet's colours.
            CompositionLocalProvider(LocalPlayerSettingsColors provides PlayerSettingsColorsDefaults.colors()) {
                VideoModal(state, showDragHandle = false, onDismiss = { dismissed = true }, trackingService = tracking, cmsHost = "cms.invalid")
            }
        }
    }

    fun close() {
        player.release()
        scope.cancel()
        server.close()
        // Runs what is still posted to the main looper, which Robolectric drops after the test: a
        // state write posts Compose's snapshot notifier (on AndroidUiDispatcher.Main, one per JVM),
        // and a dropped post leaves that dispatcher waiting for it, so later tests never get idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Records the picture-in-picture parameters the player sets. */
    class PipActivity : ComponentActivity() {
        val pipParams = mutableListOf<PictureInPictureParams>()

        override fun setPictureInPictureParams(params: PictureInPictureParams) {
            pipParams += params
            super.setPictureInPictureParams(params)
        }
    }
}

/** Runs the main looper until [done] holds (at most twenty seconds). */
internal fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
