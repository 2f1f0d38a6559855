/*
 * Composes CmsWebContent for a fixed article and feeds it bridge events as a CMS page would send
 * them. Events are written as JSON, parsed by the Moshi IncomingEvent adapter and handed to the
 * shared SrfWebViewState. The composition's handlers react, and the tests check the URNs recorded
 * by the open-article callback or the texts of the gallery pager. showPage must run before
 * pageSends, because the state has no listeners until CmsWebContent is composed.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.RecordingTrackingService
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.IncomingEventAdapterFactory
import ch.srf.meteo.navigation.LocalNavController
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import meteo.theme.MeteoTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Events a CMS page sends over the bridge reach the page's handlers: an article link, an image gallery. */
@RunWith(RobolectricTestRunner::class)
class MeteoCmsWebContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined runs coroutines launched on this scope right away on the calling thread, up to
     * their first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()
    private val article = UrnResource.Srf(SrfNss.Cms(CmsContentType.ARTICLE, "19414435"))
    /**
     * The state holds the article as a CMS resource on the host cms.test, and the same object is
     * passed to the composable and to pageSends.
     */
    private val state = SrfWebViewState(scope, SrfEnvironment.Prod, WebViewResource.Cms(article, CmsHost("cms.test")))
    /**
     * Filled by the open-article callback passed to CmsWebContent; each URN the page asks to open
     * is appended in order.
     */
    private val opened = mutableListOf<UrnResource.Srf>()
    /**
     * The adapter factory lets Moshi turn the event JSON into an IncomingEvent, as dispatched by
     * its type field.
     */
    private val bridge = Moshi.Builder().add(IncomingEventAdapterFactory).build().adapter(IncomingEvent::class.java)

    @After
    fun tearDown() {
        // Lifecycle order: pause, then stop, then destroy; the main looper is idled last so that
        // callbacks posted during teardown run.
        activities.forEach { it.pause().stop().destroy() }
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showPage() {
        val player = PillarboxExoPlayer(context)
        // The playback settings get the same player and real common preferences, and
        // rememberPlayerState pairs them inside the composition.
        val settings = VideoPlaybackSettingsManager(player, SrfCommonPreferencesRepository(context, false, 10.seconds), scope)
        // A fixed AppInfo built in place, so no preferences or consent lookup is needed for it.
        val info = AppInfo(UUID(0, 1), "meteo", AppMetaData(AppType.METEO, "Meteo", "1.0", 1), false, "")
        val tracking = RecordingTrackingService()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent {
            MeteoTheme {
                CompositionLocalProvider(LocalNavController provides NavHostController(activity), LocalTrackingService provides tracking) {
                    // Among the positional arguments, only the lambda that fills opened is
                    // observed; the other callbacks do nothing.
                    CmsWebContent(
                        true, null, WebViewCache(), info, state, article, rememberPlayerState(player, settings), null,
                        { opened += it }, { _, _ -> }, {}, {}, {}, NetworkListener { }, AuthenticationState.Unknown, {},
                    )
                }
            }
        }
        compose.waitForIdle()
    }

    private fun pageSends(json: String) {
        // The !! fails the test if the JSON parses to null; waiting for idle lets the composition
        // react before the assertions.
        state.onIncomingEvent(bridge.fromJson(json)!!)
        compose.waitForIdle()
    }

    @Test
    fun anArticleThePageLinksOpensInTheApp() {
        showPage()
        // Of the payload, only the urn is asserted: urn:srf:article:501 must arrive as the CMS
        // article with id 501, and url and title are not checked.
        pageSends("""{"type":"OpenArticle","payload":{"urn":"urn:srf:article:501","url":"https://cms.test/article/501","title":"Föhn"}}""")

        // Exactly one open is expected, so a handler that fired twice would fail this check.
        assertEquals(listOf(UrnResource.Srf(SrfNss.Cms(CmsContentType.ARTICLE, "501"))), opened)
    }

    @Test
    fun aGalleryThePageOpensShowsItsImagesInAPager() {
        showPage()
        // Two entries with index 0 and 1, with currentIndex 1; only the second one has a
        // description.
        pageSends(
            """{"type":"OpenImageGallery","payload":{"galleryId":"g1","currentIndex":1,"position":{"height":1,"width":1,"x":0,"y":0},
               "entries":[{"index":0,"url":"https://cms.test/a.png","title":"Nebel"},
                          {"index":1,"url":"https://cms.test/b.png","title":"Schnee","description":"Am Morgen"}]}}""",
        )

        // The pager counts the page's images; the shown image's caption is under it.
        compose.onNodeWithText("/ 2", substring = true).assertExists()
        compose.onNodeWithText("Nebel").assertExists()
    }
}
