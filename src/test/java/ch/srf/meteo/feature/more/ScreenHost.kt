package ch.srf.meteo.feature.more

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.media3.session.MediaSessionService
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.ActivityScopeComponent
import ch.srf.meteo.AppComponent
import ch.srf.meteo.FeatureFactory
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.ScopedComponent
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.player.AudioPlayerService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The More screen's view models as the program's DI builds them (FeatureFactory over the
 * app's component, as MainActivity's view-model factory does), a NavController for the screens'
 * navigation local and a tracking service that records what the screens send.
 */
internal class ScreenHost : AutoCloseable {
    val app: HiltMeteoApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    init {
        // The config (remote config) needs the default Firebase app; the manifest declares no
        // Firebase init provider.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
    }

    private val viewModels = ActivityScopeComponent(component, ScopedComponent(component), SavedStateHandle())
    private val audioService = Robolectric.buildService(AudioPlayerService::class.java).create()
    val config: AppConfig = component.buildAppConfig()

    init {
        // The main view model's audio controller connects to the app's audio session service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java),
            audioService.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    val pageViews = mutableListOf<PageView>()
    val trackingService = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) {}
        override suspend fun sendPageView(pageView: PageView) {
            pageViews += pageView
        }
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) {}
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    fun navController(graph: NavHostController.() -> Unit) = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph()
    }

    private fun viewModel(index: Int) = FeatureFactory(component, viewModels, index).get()

    fun mainViewModel() = viewModel(12) as MainViewModel
    fun moreViewModel() = viewModel(15) as MoreViewModel

    /** Runs the main looper until [value] gives a result (at most ten seconds). */
    fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        return value() ?: throw AssertionError("timed out")
    }

    override fun close() {
        audioService.destroy()
    }
}
