/*
 * Drives the audio player service through a real media controller under Robolectric. The service
 * is created once per test instance and given to the shadow application as the binder for its
 * component, so a controller built on a session token for that component connects to it. The test
 * sets an SRG media item for a URN, prepares and plays it, and polls the main looper until the
 * controller reports playback and the service shadow holds a foreground notification. It then
 * checks that the API server received the media composition request for that URN, and that pausing
 * ends the foreground state.
 */
package ch.srf.meteo.feature.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.srf.meteo.awaitMain
import ch.srf.meteo.data.ApiServerRule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Audio plays in the background through the app's media session service: a media URN resolves
 * through the replacement server's integration layer, and the service is in the foreground only
 * while it plays.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    @get:Rule
    val apiServer = ApiServerRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The service is created with the test instance so that connect can hand its binder to the
     * shadow application; tearDown destroys it after each test.
     */
    private val serviceController = Robolectric.buildService(AudioPlayerService::class.java).create()
    private val service = serviceController.get()

    @After
    fun tearDown() {
        serviceController.destroy()
    }

    @Test
    fun urnPlaysInTheForegroundThenPauses() {
        val controller = connect()
        controller.setMediaItem(SRGMediaItem("urn:srf:audio:weather-report-morning"))
        controller.prepare()
        controller.play()
        // Each awaitMain block yields null until its condition holds, because takeIf returns null
        // otherwise.
        awaitMain { controller.takeIf { it.isPlaying } }
        awaitMain { shadowOf(service).lastForegroundNotification }
        assertFalse(shadowOf(service).isForegroundStopped)
        assertTrue(apiServer.server.requests().any { it.contains("mediaComposition/byUrn/urn:srf:audio:weather-report-morning") })

        controller.pause()
        awaitMain { controller.takeIf { !it.isPlaying } }
        awaitMain { true.takeIf { shadowOf(service).isForegroundStopped } }
        controller.release()
    }

    private fun connect(): MediaController {
        val component = ComponentName(app, AudioPlayerService::class.java)
        // Robolectric does not start a service on bindService by itself, so the binder the service
        // returns from onBind is registered for its component; the session token below connects
        // through it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component,
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        // get is called only once the future is done, so the test thread never blocks while the
        // connection still needs the main looper to advance.
        return awaitMain { future.takeIf { it.isDone }?.get() }
    }
}
