package ch.srf.android.player

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The player's status after a failed load through the integration layer: a media not yet
 * available counts down to its start (an unknown URN's error: VideoModalTest).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerStatusTest {
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        player.release()
        server.close()
    }

    @Test
    fun mediaBeforeItsStartCountsDown() {
        assertEquals(PlayerStatus.COUNTDOWN, statusAfterLoading("urn:srf:video:livestream:weather-2099"))
    }

    private fun statusAfterLoading(urn: String): PlayerStatus {
        assertEquals(PlayerStatus.NEEDS_PREPARATION, player.status)
        player.setMediaItem(SRGMediaItem(urn))
        player.prepare()
        val end = System.currentTimeMillis() + 10_000
        while (player.playerError == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return player.status
    }
}
