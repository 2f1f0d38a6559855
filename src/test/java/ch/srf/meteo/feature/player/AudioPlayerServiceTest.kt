package ch.srf.meteo.feature.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

/** The audio service goes to the foreground while audio plays and leaves it when paused. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    @Test
    fun serviceIsInForegroundWhilePlaying() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val serviceController = Robolectric.buildService(AudioPlayerService::class.java).create()
        val service = serviceController.get()
        val component = ComponentName(app, AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component,
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        val controller = awaitMain { future.takeIf { it.isDone }?.get() }

        controller.setMediaItem(MediaItem.fromUri(silentWav().toURI().toString()))
        controller.prepare()
        controller.play()
        awaitMain { controller.takeIf { it.isPlaying } }
        awaitMain { shadowOf(service).lastForegroundNotification }
        assertFalse(shadowOf(service).isForegroundStopped)

        controller.pause()
        awaitMain { controller.takeIf { !it.isPlaying } }
        awaitMain { true.takeIf { shadowOf(service).isForegroundStopped } }
        assertTrue(shadowOf(service).isForegroundStopped)
        controller.release()
        serviceController.destroy()
    }

    /** Runs the main looper until [value] gives a result (at most ten seconds). */
    private fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        return value() ?: throw AssertionError("timed out")
    }

    /** A minute of silence, 8 kHz mono 16-bit PCM. */
    private fun silentWav(): File {
        val file = File.createTempFile("silence", ".wav")
        val dataSize = 8000 * 2 * 60
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.write("RIFF".toByteArray()); int(36 + dataSize); out.write("WAVE".toByteArray())
            out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
            out.write("data".toByteArray()); int(dataSize); out.write(ByteArray(dataSize))
        }
        return file
    }
}
