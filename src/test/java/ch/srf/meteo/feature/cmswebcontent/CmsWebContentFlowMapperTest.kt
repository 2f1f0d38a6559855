/*
 * Runs CmsWebContentFlowMapper against a local ApiServer and records each CmsWebContentState it
 * passes to its FlowCollector. Each test starts a fresh server in setUp; statesFor builds the
 * mapper for one address, triggers it once and waits for that job to finish. Failures reach the
 * NetworkListener that the client is given, and the tests count them in reported, so a successful
 * lookup yields exactly one CmsContent and a failed one yields a single CmsContentError plus one
 * report.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.toUrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
import java.net.URI
import java.net.URL
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A CMS page opened by its SEO address (the weblink screen's view model): resolved on the CMS host, or the error state. */
@RunWith(RobolectricTestRunner::class)
class CmsWebContentFlowMapperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time, and
     * the count assertions below can expect exactly one report.
     */
    private val reported = mutableListOf<Throwable>()
    private val client = CmsWebContentClient(OkHttpClient.Builder(), NetworkListener { reported += it })
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    /**
     * The app info is built from real common preferences and the consent manager, and the server's
     * host is passed as the CMS host that the content must carry.
     */
    private fun statesFor(url: URL): List<CmsWebContentState> {
        val states = mutableListOf<CmsWebContentState>()
        val appInfo = GetAppInfo(GetAppId(SrfCommonPreferencesRepository(context, false, 10.seconds)), ConsentManager(context, scope))
        val mapper = CmsWebContentFlowMapper(FlowCollector { states += it }, client, url, server.host(), WebViewVariant.Standard, appInfo)
        // A single emit of true on the IO scope; the states end up in the list through the
        // collector lambda.
        val job = scope.launch { mapper.emit(true) }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the job while idling the main looper; if the deadline passes, the
        // list may hold only part of the states.
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return states
    }

    @Test
    fun aPageSeoAddressOpensThePageOnTheCmsHostWithItsTitle() {
        // single() fails unless exactly one state was emitted, and the cast fails unless that
        // state is content.
        val content = statesFor(URL(server.url("/meteo/wetter-news/wetterbericht"))).single() as CmsContent

        assertEquals(URI("urn:srf:article:19414435").toUrnResource(), content.cmsResource.urn)
        assertEquals(CmsHost(server.host()), content.cmsResource.host)
        assertEquals("Wetterbericht", content.title)
        assertTrue(content.hasTitleBar())
    }

    @Test
    fun anUnknownSeoAddressGivesTheErrorStateAndIsReported() {
        // Equality with a one-element list means the error state is the only emission, with
        // nothing before it.
        assertEquals(listOf<CmsWebContentState>(CmsContentError), statesFor(URL(server.url("/meteo/wetter-news/unbekannt"))))
        assertEquals(1, reported.size)
    }

    @Test
    fun anUnreachableCmsGivesTheErrorStateAndIsReported() {
        // A second server is started only to get an address, then closed, so its port has no
        // listener when the mapper connects.
        val gone = ApiServer.start()
        val url = URL(gone.url("/meteo/wetter-news/wetterbericht"))
        gone.close()

        assertEquals(listOf<CmsWebContentState>(CmsContentError), statesFor(url))
        assertEquals(1, reported.size)
    }
}
