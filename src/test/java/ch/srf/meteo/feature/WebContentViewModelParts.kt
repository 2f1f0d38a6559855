/*
 * Builds, in one object, the dependencies the web-content view models take, creating them in
 * declaration order when the object is constructed. The sign-in store, the network monitor, the
 * consent manager and the video playback settings all run on the given scope, so their work ends
 * when the caller cancels it. The sign-in store's file is placed in the app's files directory
 * under authFile, so tests using different names keep separate stores. One reporter, which drops
 * every throwable, serves the config, the logout and the token sync.
 */
package ch.srf.meteo.feature

import android.content.Context
import android.net.ConnectivityManager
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
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.devevent.DevEvent
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import java.io.File
import java.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

/**
 * What the CMS web-content view models (background, about us, the CMS page, the map detail) are
 * built from, as the app's component builds them: the remote config on the default FirebaseApp
 * ([ScreenTestHost.initFirebase] first), the sign-in store in the file [authFile], the video player.
 */
internal class WebContentViewModelParts(scope: CoroutineScope, authFile: String) {
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Drops every throwable, so failures reported by the config, the logout or the token sync
     * never fail a test.
     */
    val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    /**
     * Reads the remote config for the PROD environment.
     */
    val config = AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
    /**
     * Kept private and shared by credentials, logout and synchronizeAccessTokens, so all three
     * read and write the same sign-in data.
     */
    private val authStore = AuthDataStoreFactory.create(scope) { File(context.filesDir, authFile) }
    private val talvario = Talvario.getInstance(context)
    val credentials = GetAllAuthCredentials(authStore, talvario)
    /**
     * The same player that videoPlaybackSettings controls.
     */
    val player = PillarboxExoPlayer(context)
    val networkMonitor = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope)
    /**
     * Gets its own ConsentManager on the given scope.
     */
    val appInfo = GetAppInfo(GetAppId(commonPreferences), ConsentManager(context, scope))
    val networkListener = NetworkListener { }
    /**
     * The timeout flow always emits 30.
     */
    val autoReloadTimeout = GetAutoReloadTimeout(flowOf(30L), commonPreferences, false)
    /**
     * Uses the real current time in UTC, not a fixed clock.
     */
    val clock: Clock = Clock.systemUTC()
    /**
     * Uses the same redirect and login values as synchronizeAccessTokens below and as
     * ScreenTestHost's LoginWithBrowser.
     */
    val logout = Logout(TalvarioNative.getInstance(context), talvario, authStore, credentials, "app://redirect", "https://login.invalid", reporter)
    val openProfile = OpenProfile("https://profile.invalid/me")
    val synchronizeAccessTokens = SynchronizeAccessTokens(authStore, talvario, reporter, "app://redirect", "https://login.invalid")
    val videoPlaybackSettings = VideoPlaybackSettingsManager(player, commonPreferences, scope)
    /**
     * Logged open-link events go to a repository that discards them.
     */
    val logOpenLinkEvent = LogOpenLinkEvent(PostDevEvent(object : DevEventRepository { override fun logEvent(devEvent: DevEvent) {} }))
}
