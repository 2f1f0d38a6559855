package ch.srf.meteo

import android.app.Application
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.di.AppComponent
import ch.srf.meteo.di.AppModule
import ch.srf.meteo.di.DaggerAppComponent
import ch.srf.meteo.onboarding.OnBoardingPrefs
import ch.srf.meteo.push.PushNotificationManager
import ch.srf.meteo.util.AppLifecycleObserver

/**
 * The program's Application as the older screens see it: it builds their Dagger component from
 * the old modules and hands it out.
 */
open class App : Application() {

    lateinit var mOnBoardingPrefs: OnBoardingPrefs
    lateinit var mWeatherRepository: SrfWeatherRepository
    lateinit var mPushNotificationManager: PushNotificationManager
    lateinit var mAppLifecycleObserver: AppLifecycleObserver

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @get:JvmName("appComponentOf")
        val appComponent: AppComponent by lazy {
            DaggerAppComponent.builder().appModule(AppModule(instance)).build()
                .also { it.inject(instance) }
        }

        @JvmStatic
        fun getAppComponent(): AppComponent = appComponent
    }
}
