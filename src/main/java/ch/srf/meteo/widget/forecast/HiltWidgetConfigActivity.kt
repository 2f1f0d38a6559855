package ch.srf.meteo.widget.forecast

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import ch.srf.meteo.AppComponent
import ch.srf.meteo.FeatureEnabledMapProvider
import ch.srf.meteo.ScopedComponent
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What Hilt's generated base of an @AndroidEntryPoint activity adds (no annotation processor runs
 * here), for the widget configure activities: the activity component, whose injectors the widget
 * markers are, and view models from the DI component's factories.
 */
abstract class HiltWidgetConfigActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    private val activityComponent by lazy {
        val appComponent = EntryPoints.get(application, AppComponent::class.java)
        FeatureEnabledMapProvider(appComponent, ScopedComponent(appComponent))
    }

    override fun generatedComponent(): Any = activityComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)
}
