/*
 * Robolectric test that hands an audio SRGMediaItem to PlayerLambdaFunction and checks that it
 * plays in AudioPlayerService's media session, not in the video player. A local ApiServer the app
 * points at resolves the URN. The service is created, and its binder is registered with the shadow
 * application so a PillarboxMediaController can bind to it. The test idles the main looper until
 * the controller connects and then until the session is playing. tearDown releases the video
 * player, destroys the service, cancels the scope and closes the server.
 */
package ch.srf.android.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.meteo.awaitMain
import ch.srf.meteo.feature.player.AudioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.minutes

/**
 * The CMS media player's item handler (branch 1): an audio item goes to the app's audio session,
 * which resolves its URN through the integration layer and plays it in the background service.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerLambdaFunctionTest {
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The service is only created here; its binder is taken in the test and handed to the shadow
     * application.
     */
    private val serviceController = Robolectric.buildService(AudioPlayerService::class.java).create()
    private val videoPlayer = PillarboxExoPlayer(app)

    @After
    fun tearDown() {
        videoPlayer.release()
        serviceController.destroy()
        scope.cancel()
        server.close()
    }

    @Test
    fun anAudioItemPlaysInTheAudioSession() {
        // This maps the service's component name to the binder onBind returned for the
        // MediaSessionService interface, so the controller's bind request connects to the service
        // created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java),
            serviceController.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        // build suspends until the controller has connected, so it runs as a Deferred on the Main
        // scope while the main looper is idled.
        val connecting = scope.async { PillarboxMediaController.Builder(app, AudioPlayerService::class.java).build() }
        // The looper is polled until the Deferred has completed, and then its controller is taken.
        val session = awaitMain { connecting.takeIf { it.isCompleted }?.getCompleted() }
        val playerState = PillarboxPlayerState(
            player = videoPlayer,
            videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
                videoPlayer, SrfCommonPreferencesRepository(app, false, 5.minutes), scope,
            ),
            scope = scope,
        )

        val urn = "urn:srf:audio:weather-report-morning"
        PlayerLambdaFunction(session, playerState, mutableStateOf(true), mutableStateOf(false), 1)
            .invoke(SRGMediaItem(urn))

        // This waits until the session itself reports playing, which means the URN was resolved
        // and played by the service.
        awaitMain { session.takeIf { it.isPlaying } }
        assertEquals(urn, session.currentMediaItem?.mediaId)
        // The video player has received no item, so the audio item went only to the session.
        assertEquals(0, videoPlayer.mediaItemCount)
        // The controller is released inside the test, because tearDown only cleans up the player,
        // service, scope and server.
        session.release()
    }
}
