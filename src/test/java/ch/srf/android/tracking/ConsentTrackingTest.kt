/*
 * Two Robolectric tests of consent-gated tracking. setUp builds its own pipeline: an OkHttp client
 * whose interceptor records and answers every request, Mapp and UDP Retrofit instances sharing
 * that client, a consent manager over a freshly reset Usercentrics, and a tracking service whose
 * switches follow the consents. The first test sends an event before and after accepting every
 * service in the consent dialog and compares the recorded requests. The second uses the app's own
 * component and the local ApiServer and inspects the hits that server received. The scope every
 * part runs in is cancelled after each test.
 */
package ch.srf.android.tracking

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.consentmanagement.TemplateId
import ch.srf.android.tracking.mapp.MappClient
import ch.srf.android.tracking.mapp.MappConfig
import ch.srf.android.tracking.mapp.MappService
import ch.srf.android.tracking.mapp.eventdata.CommonTrackingEvent
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.metadata.BusinessUnit
import ch.srf.android.tracking.metadata.DeviceMetaData
import ch.srf.android.tracking.metadata.Runtime
import ch.srf.android.tracking.metadata.WebtrekkAppMetaData
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.SrfTrackingService
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.android.tracking.udp.UdpService
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.srf.meteo.tracking.MeteoContentId
import com.squareup.moshi.Moshi
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import java.lang.reflect.Type
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Consent decides which tracking leaves: the consent manager over the consent stand-in feeds the
 * tracking service, whose Mapp and UDP senders go out through Retrofit to a recording client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConsentTrackingTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sent = mutableListOf<Request>()
    private lateinit var consentManager: ConsentManager
    private lateinit var service: SrfTrackingService

    @Before
    fun setUp() {
        // The interceptor never calls proceed, so nothing reaches the network: each request is
        // stored under the list's lock, as calls may run on other threads, and answered with an
        // empty 204.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            synchronized(sent) { sent += chain.request() }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                .body("".toResponseBody()).build()
        }.build()
        val moshi = Moshi.Builder().build()
        // Only request bodies are converted: any body is written as JSON by the Moshi adapter for
        // its declared type.
        val json = object : Converter.Factory() {
            override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, r: Retrofit) =
                Converter<Any, RequestBody> { moshi.adapter<Any>(type).toJson(it).toRequestBody("application/json".toMediaType()) }
        }
        fun retrofit(host: String) = Retrofit.Builder().baseUrl("https://$host/").client(client).addConverterFactory(json).build()
        // Reset before the consent manager is created, so it starts from fresh SDK state and not
        // from decisions an earlier test saved.
        Usercentrics.reset()
        // A fixed clock, so time-dependent fields are the same on every run.
        val clock = Clock.fixed(Instant.parse("2024-05-01T10:00:00Z"), ZoneOffset.UTC)
        consentManager = ConsentManager(ApplicationProvider.getApplicationContext(), scope)
        val mapp = MappClient(retrofit("mapp.test").create(MappService::class.java), MappConfig("123", "mapp.test", "site"), clock)
        val udp = retrofit("udp.test").create(UdpService::class.java)
        service = SrfTrackingService(scope, mapp, udp, ConsentedData(consentManager), clock)
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun noTrackingEventLeavesWithoutConsentAndOneDoesAfterIt() = runBlocking {
        val pip = CommonTrackingEvent.Pip("video-1").trackingEvent
        // Consent state must be ready before the first send, or the empty check below would prove
        // nothing.
        assertTrue(consentManager.readyState.first() as Boolean)
        service.sendEvent(pip)
        assertEquals(emptyList<Request>(), sent)

        // The second layer, as More > privacy shows it: switch every service on and save.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Shows the consent dialog's second layer; Robolectric keeps it as the latest dialog,
        // which is then read back.
        UsercentricsBanner(activity, BannerSettings(secondLayerStyleSettings = SecondLayerStyleSettings())).showSecondLayer { }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        switches(dialog.window!!.decorView).forEach { it.isChecked = true }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits up to 5 s until the UDP consent flow emits true, so the saved decision has reached
        // the consent manager before the next send.
        withTimeout(5000) { consentManager.observeConsent(TemplateId.Udp).first { it } }

        service.sendEvent(pip)
        // Exactly two requests are expected, the Mapp one first, and the event's Pip type shows up
        // in the ck3 parameter as picture_in_picture.
        val urls = sent.map { it.url }
        assertEquals(listOf("mapp.test", "udp.test"), urls.map { it.host })
        assertEquals("picture_in_picture", urls[0].queryParameter("ck3"))
        assertEquals("/tracking/uievent", urls[1].encodedPath)
    }

    @Test
    fun theProgramsPageViewsCarryTheNavigationLevelsToTheTrackingHostsTheConfigNames() = runBlocking {
        val server = ApiServer.start()
        try {
            ScreenTestHost.initFirebase()
            server.pointAppHere()
            // Both consents are saved straight on the SDK instead of through the dialog.
            Usercentrics.instance.saveDecisions(mapOf(TemplateId.Mapp.key to true, TemplateId.Udp.key to true))
            val tracking = ScreenTestHost.component.trackingServiceProvider.get() as TrackingService

            tracking.sendNavigationEvent(NavigationEvent.NavigationBar)
            tracking.sendPageView(PageView.Native(MeteoNavLevel1.MORE, contentId = MeteoContentId.MORE, contentCategory = "Meteo"))
            // Polls every 20 ms until the server holds two hits, and fails with a timeout after 10
            // s.
            withTimeout(10_000) { while (server.tracked().size < 2) delay(20) }

            val hits = server.tracked()
            // single also checks that there is just one Mapp hit. The navigation bar event becomes
            // Bottom-Navigation, the MORE level becomes More, and the category Meteo goes to cg6.
            val mapp = hits.single { it.startsWith("GET /0/wt?") }
            listOf("cp14=More", "cp24=Bottom-Navigation", "cg6=Meteo", "cg7=More").forEach { assertTrue(mapp, mapp.contains(it)) }
            val udp = hits.single { it.startsWith("POST /tracking/pageview ") }
            assertTrue(udp, udp.contains("\"navigation_level_1\":\"More\""))
            assertTrue(udp, udp.contains("\"navigation_path_srg_mod_1\":\"Bottom-Navigation\""))
        } finally {
            server.close()
        }
    }

    /**
     * Collects switches depth-first, in child order, through the whole view tree.
     */
    private fun switches(view: View): List<Switch> = when (view) {
        is Switch -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Tracking data whose Mapp and UDP switches are the user's consents. */
    private class ConsentedData(private val consentManager: ConsentManager) : TrackingDataProvider {
        override fun isMappEnabled(): Flow<Boolean?> = consentManager.observeConsent(TemplateId.Mapp)
        override fun isUdpEnabled(): Flow<Boolean> = consentManager.observeConsent(TemplateId.Udp)
        /**
         * Fixed data for the rest: no login, no settings and a constant base info.
         */
        override suspend fun getLoginState(): LoginState = LoginState.NoLogin
        override suspend fun getUserSettingsInfo() = UserSettingsInfo(false, emptyList())
        override suspend fun getBaseInfo() = BaseInfo(
            BusinessUnit.SRF, UUID(0, 1), DeviceMetaData(Runtime.ANDROID, "model", Locale.GERMANY, "15"),
            AppMetaData(AppType.METEO, "Meteo", "1.0", 1), WebtrekkAppMetaData("meteo", "agent"), ""
        )
    }
}
