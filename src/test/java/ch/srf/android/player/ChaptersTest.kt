/*
 * Robolectric Compose test of the Chapters strip driven by a real PillarboxExoPlayer. A local
 * ApiServer, which the app is pointed at, resolves the SRG media item's URN. Once the player is
 * ready, a PillarboxPlayerState with its settings manager wraps the player, and the strip is shown
 * with two chapters in a plain ComponentActivity. Tapping the second chapter's title must move the
 * player to that chapter's 20 000 ms start and set play-when-ready. tearDown releases the player,
 * cancels the scope and closes the server.
 */
package ch.srf.android.player

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.minutes

/** The chapter strip under the video: tapping a chapter seeks to its start and plays. */
@RunWith(RobolectricTestRunner::class)
class ChaptersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test instance starts its own server during construction, and pointAppHere sends the
     * app's API requests to it.
     */
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // As in VideoModalHost: the state's URN reads fail on the hidden URN patterns; with Crashlytics
    // registered an uncaught one would end the JVM (no default handler outside Android).
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    private val player = PillarboxExoPlayer(context)

    @After
    fun tearDown() {
        player.release()
        scope.cancel()
        server.close()
    }

    @Test
    fun tappingAChapterSeeksToItsStartAndPlays() {
        player.setMediaItem(SRGMediaItem("urn:srf:audio:weather-report-morning"))
        player.prepare()
        // awaitMain runs the main looper in 50 ms steps until the player is ready, and fails after
        // twenty seconds.
        awaitMain { player.playbackState == Player.STATE_READY }
        val state = PillarboxPlayerState(
            player = player,
            videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
                player, SrfCommonPreferencesRepository(context, false, 5.minutes), scope,
            ),
            scope = scope,
        )
        // Times are in milliseconds: "Part one" covers 0 to 20 000 and "Part two" covers 20 000 to
        // 60 000.
        val chapters = listOf(chapter("1", 0, 20_000, "Part one"), chapter("2", 20_000, 60_000, "Part two"))

        // The compose rule is empty, so the content is set on an activity built here, and the rule
        // finds its nodes from there.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Chapters(
                chapterSettings = ChapterSettings(true, true, ChapterTitleMode.Normal, chapters),
                playerState = state,
            )
        }
        compose.onNodeWithText("Part two").performClick()

        // The position is read right after the click, so the seek to the chapter's 20 000 ms start
        // has already been applied on the main thread.
        assertEquals(20_000L, player.currentPosition)
        assertTrue(player.playWhenReady)
    }

    /**
     * The chapter title goes into the media metadata, and that title is the text the test finds
     * and clicks.
     */
    private fun chapter(id: String, start: Long, end: Long, title: String) =
        Chapter(id, start, end, MediaMetadata.Builder().setTitle(title).build())
}
