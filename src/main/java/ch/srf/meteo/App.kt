package ch.srf.meteo

import android.app.Application
import android.net.ConnectivityManager
import ch.srf.android.Srf
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.di.AppComponent
import ch.srf.meteo.di.AppModule
import ch.srf.meteo.di.DaggerAppComponent
import ch.srf.meteo.onboarding.OnBoardingPrefs
import ch.srf.meteo.push.PushNotificationManager
import ch.srf.meteo.receivers.OnlineStateReceiver
import ch.srf.meteo.util.AppLifecycleObserver
import com.urbanairship.Autopilot

/**
 * The program's Application as the older screens see it: it builds their Dagger component from
 * the old modules and hands it out.
 */
open class App : Application() {

    lateinit var mOnBoardingPrefs: OnBoardingPrefs
    lateinit var mWeatherRepository: SrfWeatherRepository
    lateinit var mPushNotificationManager: PushNotificationManager
    lateinit var mAppLifecycleObserver: AppLifecycleObserver

    /** This application's old component, built on first use. */
    private val component: AppComponent by lazy {
        DaggerAppComponent.builder().appModule(AppModule(this)).build().also { it.inject(this) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // what the older screens' start needs before their component is built: the older
        // library's set-up and the push SDK's take-off (done already if its provider ran)
        Srf.setup(this).withBuildConfig(BuildConfig::class.java).build()
        Autopilot.automaticTakeOff(this)
        // the older screens (search, forecast map) reload when the bus reports the device online
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(OnlineStateReceiver())
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @get:JvmName("appComponentOf")
        val appComponent: AppComponent
            get() = instance.component

        @JvmStatic
        fun getAppComponent(): AppComponent = appComponent
    }
}
