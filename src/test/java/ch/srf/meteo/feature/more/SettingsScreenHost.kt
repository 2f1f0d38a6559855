package ch.srf.meteo.feature.more

import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import androidx.lifecycle.SavedStateHandle
import ch.srf.meteo.ActivityScopeComponent
import ch.srf.meteo.AppComponent
import ch.srf.meteo.FeatureFactory
import ch.srf.meteo.ScopedComponent
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.navigation.cache
import kotlinx.coroutines.flow.emptyFlow
import meteo.theme.MeteoTheme
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The program's component and view models, and a host that shows a settings screen the way the
 * graph does.
 */
internal object SettingsScreenHost {
    val app: HiltMeteoApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** The view model [index] as the program's DI builds it (FeatureFactory, as MainActivity's factory does). */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> viewModel(index: Int, handle: SavedStateHandle = SavedStateHandle()): T =
        FeatureFactory(component, ActivityScopeComponent(component, ScopedComponent(component), handle), index).get() as T

    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) = Unit
        override suspend fun sendPageView(pageView: PageView) = Unit
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    /**
     * Runs the main looper (where the view models launch their writes and the frames recompose)
     * a frame at a time until [condition] holds.
     */
    fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "condition not met in 5 s" }
            Thread.sleep(10)
        }
    }

    /** The Firebase app the remote config behind the location repository needs. */
    fun initFirebase() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build())
    }

    /**
     * Shows [screen] with [viewModel] in the view model store it resolves its view model from (as
     * the graph's back stack entry holds it), the NavController and the tracking service.
     */
    fun show(viewModel: ViewModel, screen: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider.create(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[viewModel.javaClass]
        activity.setContent {
            CompositionLocalProvider(
                cache provides NavController(activity),
                LocalTrackingService provides tracking,
                LocalViewModelStoreOwner provides owner,
            ) {
                MeteoTheme { screen() }
            }
        }
    }
}
