package ch.srf.android.player

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.HttpResultException
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The player's status after a failed load through the integration layer: a media not yet
 * available counts down to its start, an unknown URN is an error.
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

    /** The player shows its "no video" error for a not-found HTTP result (a 404) as the cause. */
    @Test
    fun unknownUrnIsANotFoundError() {
        assertEquals(PlayerStatus.ERROR, statusAfterLoading("urn:srf:video:no-such-media"))
        val cause = player.playerError?.cause
        assertTrue(cause is HttpResultException && cause.message!!.contains("404"))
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
