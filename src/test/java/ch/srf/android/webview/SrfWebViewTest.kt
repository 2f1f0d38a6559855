/*
 * Robolectric tests of the web view composable and its state. showWebView sets SrfWebView as an
 * activity's content, waits for idle and digs the WebView out of the view tree; the tests then
 * drive it through its shadow's loaded URL and clients. Events the state emits are collected into
 * a list on an unconfined scope. tearDown destroys every activity shown, cancels the scope and
 * drains the main looper, in that order.
 */
package ch.srf.android.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.IncomingEventAdapterFactory
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SrfWebViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val article = WebViewResource.Cms(
        UrnResource.Srf(SrfNss.Cms(CmsContentType.ARTICLE, "19414435")),
        CmsHost("cms.test"),
    )
    private val info = AppInfo(UUID(0, 1), "meteo", AppMetaData(AppType.METEO, "Meteo", "1.0", 1), false, "")

    /**
     * Unconfined runs a launched collector at once on the calling thread up to its first
     * suspension, so eventsOf is subscribed before it returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Kept so tearDown can destroy every activity a test built.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        // The shown activities' compositions (and their WebViews) would outlive the test in the shared JVM.
        activities.forEach { it.pause().stop().destroy() }
        scope.cancel()
        // A state write left queued on the main looper (Compose's snapshot apply) would be dropped
        // by the looper's reset, and later compose tests would never get idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only events emitted after this call land in the list, so it is called right before the
     * action under test.
     */
    private fun eventsOf(state: SrfWebViewState) =
        mutableListOf<WebViewEvent>().also { events -> scope.launch { state.event.collect { events += it } } }

    private fun showWebView(state: SrfWebViewState): WebView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent { SrfWebView(state = state, info = info) }
        // Waiting for idle lets the composition attach its WebView before the tree is searched;
        // the !! fails the test if none is found.
        compose.waitForIdle()
        return findWebView(activity.window.decorView)!!
    }

    @Test
    fun aCmsArticleLoadsFromTheCmsHostAndThePageTitleReachesTheState() {
        val state = SrfWebViewState(scope, SrfEnvironment.Prod, article)
        val webView = showWebView(state)

        assertEquals("https://cms.test/article/19414435/webview", shadowOf(webView).lastLoadedUrl)
        // Calling the chrome client directly stands for the page reporting its title.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Wetterbericht")
        assertEquals("Wetterbericht", state.pageTitle)
    }

    @Test
    fun aFailedLoadShowsTheErrorContentAndRetryReloads() {
        val state = SrfWebViewState(scope, SrfEnvironment.Prod, article)
        val webView = showWebView(state)
        val client = shadowOf(webView).webViewClient
        // The page start comes first, then an HTTP 503 for the main frame, which the error content
        // shows as code and reason: 503: Unavailable.
        client.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        client.onReceivedHttpError(webView, mainFrameRequest(), android.webkit.WebResourceResponse("text/html", "utf-8", 503, "Unavailable", emptyMap(), null))

        compose.onNodeWithText("Etwas ist schiefgelaufen").assertExists()
        compose.onNodeWithText("503: Unavailable").assertExists()
        val events = eventsOf(state)
        compose.onNodeWithText("Neu laden").performClick()
        compose.waitForIdle()
        assertEquals(listOf(WebViewEvent.Reload), events)
    }

    @Test
    fun anEventThePageSendsOverTheBridgeReachesTheStatesEvents() {
        val state = SrfWebViewState(scope, SrfEnvironment.Prod, article)
        val json = """{"type":"OpenLink","payload":{"url":"https://example.test/page","title":"Page"}}"""
        // Decoded with the app's adapter factory; the check below confirms this JSON becomes an
        // OpenLink event.
        val incoming = Moshi.Builder().add(IncomingEventAdapterFactory).build().adapter(IncomingEvent::class.java).fromJson(json)!!

        val events = eventsOf(state)
        state.onIncomingEvent(incoming)
        assertTrue(incoming is IncomingEvent.OpenLink)
        // The link's URL reaches the events as a parsed Uri; the title is not part of the emitted
        // event.
        assertEquals(listOf(WebViewEvent.OpenLink(Uri.parse("https://example.test/page"))), events)
    }

    /**
     * Depth-first search returning the first WebView in child order.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A GET for the article's own URL, marked as the main frame request, without redirect or
     * gesture.
     */
    private fun mainFrameRequest() = object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse("https://cms.test/article/19414435/webview")
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
