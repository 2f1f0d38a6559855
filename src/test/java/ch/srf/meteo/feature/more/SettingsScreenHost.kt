package ch.srf.meteo.feature.more

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.AppComponent
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.navigation.cache
import kotlinx.coroutines.flow.emptyFlow
import meteo.theme.MeteoTheme
import org.robolectric.Robolectric

/** The program's component, and a host that shows a settings screen the way the graph does. */
internal object SettingsScreenHost {
    val app: HiltMeteoApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.generatedComponent() as AppComponent

    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) = Unit
        override suspend fun sendPageView(pageView: PageView) = Unit
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    fun show(screen: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(cache provides NavController(activity), LocalTrackingService provides tracking) {
                MeteoTheme { screen() }
            }
        }
    }
}
