package ch.srf.meteo

import analytics.AnalyticsCore
import application.AppModule
import bindings.DataSource
import bindings.DispatcherHolder
import bindings.PreferenceStore
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import scope.AppScopeHolder

/**
 * The concrete application (named by MultiTypeHandler, registered in the manifest): it holds the
 * application component, which EntryPoints hands out for it, built once on first use.
 */
class HiltMeteoApplication : MeteoApplication(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        AppComponent(
            ioDispatcher = DispatcherHolder(),
            dataSource = DataSource(),
            mainDispatcher = DispatcherHolder(),
            appStore = AnalyticsCore(this),
            preferenceStore = PreferenceStore(),
            appScope = AppScopeHolder(),
            backgroundDispatcher = DispatcherHolder(),
            defaultDispatcher = DispatcherHolder(),
            appModule = AppModule(),
        )
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
