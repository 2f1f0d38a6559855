/*
 * Declares the app-wide Dagger component that combines the five listed modules and exposes the
 * object graph to Android classes. The properties and get functions hand instances straight to
 * callers, while each inject overload fills the @Inject members of an activity, fragment, adapter,
 * widget provider or other object passed in. Because the component is scoped @Singleton, bindings
 * marked @Singleton in its modules, such as Analytics and the Room database, are created once per
 * component instance.
 */
package ch.srf.meteo.di

import androidx.work.WorkerFactory
import ch.srf.meteo.App
import ch.srf.meteo.activities.BaseActivity
import ch.srf.meteo.activities.ForecastMapActivity
import ch.srf.meteo.activities.Home
import ch.srf.meteo.activities.LocalForecastActivity
import ch.srf.meteo.activities.SplashActivity
import ch.srf.meteo.activities.VideoActivity
import ch.srf.meteo.activities.widgetconfiguration.BaseWidgetConfigureActivity
import ch.srf.meteo.adapter.DrawerAdapter
import ch.srf.meteo.data.DataManager
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.fragments.BaseMapFragment
import ch.srf.meteo.fragments.FavoritesGridFragment
import ch.srf.meteo.fragments.ForecastMapFragment
import ch.srf.meteo.fragments.LocalForecastFragment
import ch.srf.meteo.fragments.PushDialogFragment
import ch.srf.meteo.fragments.RadarMapFragment
import ch.srf.meteo.fragments.SearchFragment
import ch.srf.meteo.fragments.SearchQuickLinksFragment
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.manager.WorkManagerModule
import ch.srf.meteo.map.SRFUrlTileProvider
import ch.srf.meteo.survey.SurveyBottomSheetDialogFragment
import ch.srf.meteo.tracking.Analytics
import ch.srf.meteo.ui.aboutus.AboutUsFragment
import ch.srf.meteo.ui.aboutus.AboutUsPresenter
import ch.srf.meteo.ui.home.HomeFragment
import ch.srf.meteo.ui.home.HomePresenter
import ch.srf.meteo.ui.home.WeatherViewPagerListener
import ch.srf.meteo.ui.home.dialog.BackgroundLocationDialogFragment
import ch.srf.meteo.ui.home.dialog.LocalPushDialogFragment
import ch.srf.meteo.ui.settings.SettingsFragment
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity
import ch.srf.meteo.ui.weatherpage.WeatherPageFragment
import ch.srf.meteo.ui.weatherpage.WeatherPagePresenter
import ch.srf.meteo.ui.weatherpage.geolocation.GeoLocationPresenter
import ch.srf.meteo.ui.weatherpage.geolocation.GeolocationPageFragment
import ch.srf.meteo.util.Prefs
import ch.srf.meteo.util.WeatherIconUtil
import ch.srf.meteo.widget.homescreen.BaseGridWidgetProvider
import ch.srf.meteo.widget.homescreen.RadarWidgetProvider
import ch.srf.meteo.widget.homescreen.WidgetRepository
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, RestModule::class, PersistentModule::class, AnalyticsModule::class, WorkManagerModule::class])
interface AppComponent {

    /**
     * Provision properties: Dagger generates a getter returning the bound instance, so callers get
     * these without an inject call.
     */
    val prefs: Prefs

    val dataManager: DataManager

    val srfWeatherRepository: SrfWeatherRepository

    val weatherPagePresenter: WeatherPagePresenter

    val homePresenter: HomePresenter

    val geoLocationPresenter: GeoLocationPresenter

    val aboutUsPresenter: AboutUsPresenter

    /**
     * Members-injection methods: Dagger picks the overload by the argument's static type, so a
     * subclass passed here gets only the fields declared on the parameter type and its supertypes.
     */
    fun inject(app: App)

    fun inject(activity: BaseActivity)

    fun inject(activity: ForecastMapActivity)

    fun inject(home: Home)

    fun inject(activity: LocalForecastActivity)

    fun inject(activity: SplashActivity)

    fun inject(videoActivity: VideoActivity)

    fun inject(baseWidgetConfigureActivity: BaseWidgetConfigureActivity)

    fun inject(adapter: DrawerAdapter)

    fun inject(dataManager: DataManager)

    fun inject(fragment: BaseMapFragment)

    fun inject(favoritesGridFragment: FavoritesGridFragment)

    fun inject(fragment: ForecastMapFragment)

    fun inject(localForecastFragment: LocalForecastFragment)

    fun inject(pushDialogFragment: PushDialogFragment)

    fun inject(radarMapFragment: RadarMapFragment)

    fun inject(searchFragment: SearchFragment)

    fun inject(searchQuickLinksFragment: SearchQuickLinksFragment)

    fun inject(srfUrlTileProvider: SRFUrlTileProvider)

    fun inject(surveyBottomSheetDialogFragment: SurveyBottomSheetDialogFragment)

    fun inject(fragment: AboutUsFragment)

    fun inject(homeFragment: HomeFragment)

    fun inject(weatherViewPagerListener: WeatherViewPagerListener)

    fun inject(backgroundLocationDialogFragment: BackgroundLocationDialogFragment)

    fun inject(localPushDialogFragment: LocalPushDialogFragment)

    fun inject(settingsFragment: SettingsFragment)

    fun inject(activity: WarningCenterActivity)

    fun inject(weatherPageFragment: WeatherPageFragment)

    fun inject(geolocationPageFragment: GeolocationPageFragment)

    fun getWeatherIconUtil(): WeatherIconUtil

    fun getLocationUtil(): LocationUtil

    fun getAnalytics(): Analytics

    /**
     * Exposes the WorkerFactory bound in one of the listed modules, for code that configures
     * workers outside the graph.
     */
    fun getWorkerFactory(): WorkerFactory

    fun getWidgetRepository(): WidgetRepository

    /**
     * Same members-injection rule: a subclass of BaseGridWidgetProvider passed here gets only the
     * fields declared on BaseGridWidgetProvider and its supertypes.
     */
    fun inject(baseGridWidgetProvider: BaseGridWidgetProvider)

    fun inject(radarWidgetProvider: RadarWidgetProvider)

}
