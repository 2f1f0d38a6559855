package ch.srf.meteo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What Hilt's generated base of an @AndroidEntryPoint activity adds (no annotation processor runs
 * here), for MainActivity and the widget configure activities: the activity component (the
 * application component with the activity's retained component), whose injectors the widget markers
 * are, and view models from the DI component's factories (the activity's own and hiltViewModel()'s
 * in each destination).
 */
abstract class HiltComponentActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    protected val activityComponent by lazy {
        val appComponent = EntryPoints.get(application, AppComponent::class.java)
        FeatureEnabledMapProvider(appComponent, ScopedComponent(appComponent))
    }

    override fun generatedComponent(): Any = activityComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)
}
