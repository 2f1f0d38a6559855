package ch.srf.meteo.feature.more.about

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.feature.cmswebcontent.CmsContent
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import java.net.URI
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import java.io.File
import java.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The About us page: the configured team page on the CMS host, loading first, then its content with the app info. */
@RunWith(RobolectricTestRunner::class)
class AboutUsViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aboutUsLoadsTheConfiguredTeamPageThenShowsItsContent() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        val reporter = object : ErrorReporter {
            override fun report(throwable: Throwable) {}
        }
        val config = AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
        val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "about_us_auth_test.pb") }
        val talvario = Talvario.getInstance(context)
        val credentials = GetAllAuthCredentials(store, talvario)
        val player = PillarboxExoPlayer(context)
        val viewModel = AboutUsViewModel(
            config,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            GetAppInfo(GetAppId(commonPreferences), ConsentManager(context, scope)),
            NetworkListener { },
            player,
            GetAutoReloadTimeout(flowOf(30L), commonPreferences, false),
            Clock.systemUTC(),
            Logout(TalvarioNative.getInstance(context), talvario, store, credentials, "app://redirect", "https://login.invalid", reporter),
            credentials,
            OpenProfile("https://profile.invalid/me"),
            SynchronizeAccessTokens(store, talvario, reporter, "app://redirect", "https://login.invalid"),
            VideoPlaybackSettingsManager(player, commonPreferences, scope),
            config,
            SrfEnvironment.Prod,
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository { override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {} })),
        )
        val teamPage = WebViewResource.Cms(URI(config.meteoTeamUrn).toUrnResource() as UrnResource.Srf, CmsHost(config.cmsHost), WebViewVariant.Light)

        val loading = viewModel.webContentState.value as CmsLoading
        assertEquals(teamPage, loading.webViewResource)

        val collector = scope.launch(Dispatchers.Unconfined) { viewModel.webContentState.collect { } }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.webContentState.value !is CmsContent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        val content = viewModel.webContentState.value as CmsContent
        assertEquals(teamPage, content.cmsResource)
        assertEquals(runBlocking { GetAppId(commonPreferences)() }, content.appInfo?.uuid)
    }
}
