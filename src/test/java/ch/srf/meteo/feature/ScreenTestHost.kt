package ch.srf.meteo.feature

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.RecordingTrackingService
import android.content.Intent
import android.net.ConnectivityManager
import androidx.media3.session.MediaSessionService
import ch.srf.meteo.feature.player.AudioPlayerService
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.urbanairship.UAirship
import de.talvario.sdk.android.Talvario
import featuretoggles.FeatureToggles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import meteo.theme.MeteoTheme
import ch.srf.meteo.navigation.LocalNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.provider.UrbanAirshipProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.ComposeNavigator
import ch.srf.meteo.ActivityScopeComponent
import ch.srf.meteo.AppComponent
import ch.srf.meteo.FeatureFactory
import ch.srf.meteo.ScopedComponent
import java.time.Duration

/**
 * Hosts a screen composable the way the navigation graph does (a NavController and the tracking
 * service provided, in the app's theme), in a plain ComponentActivity; builds view models as the
 * program's DI does.
 */
object ScreenTestHost {
    val app: HiltMeteoApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.generatedComponent() as AppComponent
    val config: AppConfig get() = component.buildAppConfig()

    /** The view model [index] as the program's DI builds it (FeatureFactory, as MainActivity's factory does). */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> viewModel(index: Int, handle: SavedStateHandle = SavedStateHandle()): T =
        FeatureFactory(component, ActivityScopeComponent(component, ScopedComponent(component), handle), index).get() as T

    /** The default Firebase app the remote config needs (the manifest declares no Firebase init provider). */
    fun initFirebase() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build())
    }

    /** Binds the app's audio session service, which the main view model's audio controller connects to. */
    fun bindAudioService() {
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().also { audioService = it }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java),
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    /** A NavController with the Compose navigator and the graph [graph] sets. */
    fun navController(graph: NavHostController.() -> Unit) = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph()
    }

    /**
     * Runs the main looper (where the view models launch their writes and the frames recompose)
     * a frame at a time until [condition] holds (at most ten seconds).
     */
    fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "condition not met in 10 s" }
            Thread.sleep(10)
        }
    }

    val tracking = RecordingTrackingService()

    val pushGranted = object : PushPermissionsState {
        override val result = PushPermissionResult.Granted
        override fun launchPermissionRequest() {}
    }

    /**
     * The main view model built from the program's classes as the app's component builds it, over
     * the test's repository and preferences (the component's own build needs the deep-link host
     * string, whose resource id is not fixed yet).
     */
    fun mainViewModel(
        repository: OfflineFirstWeatherLocationRepository,
        preferences: DataStoreMeteoAppPreferencesProvider,
        scope: CoroutineScope,
    ): MainViewModel {
        initFirebase()
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        bindAudioService()
        return buildMainViewModel(repository, preferences, scope)
    }

    /**
     * The main view model as [mainViewModel] builds it, without its set-up (the default FirebaseApp,
     * the push SDK's provider and the audio session service are the caller's).
     */
    fun buildMainViewModel(
        repository: OfflineFirstWeatherLocationRepository,
        preferences: DataStoreMeteoAppPreferencesProvider,
        scope: CoroutineScope,
        consentManager: ConsentManager = ConsentManager(app, scope),
        config: AppConfig = AppConfig(MeteoFirebaseConfigManager(object : ErrorReporter { override fun report(throwable: Throwable) {} }), CommonPreferences.SrfEnvironment.PROD),
    ): MainViewModel {
        val context = app
        val listener = NetworkListener { }
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "screen_test_auth.pb") }
        return MainViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsRainMapPreferences(preferences),
            UpdateWelcomeOnboardingAppStats(preferences),
            GetWeatherWarningPushTags(
                LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet()),
            ),
            PushTagUpdater(UAirship.shared(), PushLocationPlaceholder()),
            consentManager,
            config,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            context,
            SrfCommonPreferencesRepository(context, false, kotlin.time.Duration.parse("10s")),
            LoginWithBrowser(Talvario.getInstance(context), "app://redirect", "https://login.invalid", store, listener),
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository {
                override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {}
            })),
            PushPermission(),
        )
    }

    private var audioService: ServiceController<AudioPlayerService>? = null

    /** Ends what mainViewModel / bindAudioService started (the audio session service, the push SDK). */
    fun close() {
        audioService?.destroy()
        audioService = null
        UAirship.land()
    }

    /** Shows [content]; the NavController it runs with is handed to [onNavController]. */
    fun show(onNavController: (NavHostController) -> Unit = {}, content: @Composable () -> Unit) {
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController()
                onNavController(navController)
                MeteoTheme {
                    CompositionLocalProvider(LocalNavController provides navController, LocalTrackingService provides tracking) {
                        content()
                    }
                }
            }
        }
    }

    /**
     * Shows [screen] with [viewModel] in the view model store it resolves its view model from (as
     * the graph's back stack entry holds it).
     */
    fun show(viewModel: ViewModel, screen: @Composable () -> Unit) {
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider.create(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[viewModel.javaClass]
        show { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { screen() } }
    }
}
