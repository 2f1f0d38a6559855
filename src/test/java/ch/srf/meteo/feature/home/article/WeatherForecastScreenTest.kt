package ch.srf.meteo.feature.home.article

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.meteo.AppComponent
import ch.srf.meteo.HiltMeteoApplication
import app.meteo.MeteoSerializer
import app.meteo.api.ArticleApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.srf.meteo.data.weatherforecast.MeteoWeatherForecastRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ch.srf.meteo.MainActivity
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.navigation.cache
import meteo.theme.MeteoTheme
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The weather report screen, hosted in the program's activity, shows the latest article from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = ApiServer.start().also { it.pointAppHere() }

    private val services = mutableListOf<org.robolectric.android.controller.ServiceController<out Service>>()

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        server.close()
    }

    @Test
    fun theLatestArticleShows() {
        val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // The media session service the program binds to.
        val bind = Intent("androidx.media3.session.MediaSessionService").setPackage(app.packageName)
        app.packageManager.queryIntentServices(bind, 0).forEach {
            val type = Class.forName(it.serviceInfo.name).asSubclass(Service::class.java)
            val service = Robolectric.buildService(type).create().also { controller -> services += controller }.get()
            shadowOf(app as Application).setComponentNameAndServiceForBindService(ComponentName(app, type), service.onBind(bind))
        }
        // The program's activity, whose view-model factory is the DI component's (as in the graph).
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen takes its view model from the activity's store, where the DI component's
        // parts stand over an article API pointed at the replacement server (the component's own
        // API host comes from the remote config, an https host the test server is not).
        val component = app.generatedComponent() as AppComponent
        val articleApi = Retrofit.Builder()
            .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
            .build().create(ArticleApi::class.java)
        val viewModel = WeatherForecastViewModel(
            component.networkMonitorProvider.get(),
            component.buildAppConfig(),
            MeteoWeatherForecastRepository(articleApi, component.networkClientProvider.get()),
        )
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[WeatherForecastViewModel::class.java]
        activity.setContent {
            MeteoTheme {
                CompositionLocalProvider(cache provides rememberNavController(), LocalTrackingService provides ScreenTestHost.tracking) {
                    WeatherForecastScreenKt.WeatherForecastScreen(null, null, null, hiltViewModel(), currentComposer, 0, 0)
                }
            }
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Aussichten").fetchSemanticsNodes().isNotEmpty() }
    }
}
