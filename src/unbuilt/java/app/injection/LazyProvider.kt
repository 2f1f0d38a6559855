/*
 * Lazily builds Hilt components for an activity through two cooperating providers. A kind 0
 * provider eagerly creates a kind 1 provider as its owner. The kind 1 provider gets a scoped
 * component from a retained ViewModel, so that component outlives configuration changes. The kind
 * 0 provider reads that scoped component through a Hilt entry point and wraps its singleton and
 * retained parts in a new FeatureEnabledMapProvider. Kind 1 never nests another provider, so
 * construction stops after one level.
 */
package app.injection

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.dispatch3.MultiTypeHandler
import app.factory.ActivityGroup
import ch.srf.meteo.FeatureEnabledMapProvider
import ch.srf.meteo.ScopedComponent
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Lazily creates and holds a Hilt component of [activity]: the activity component for kind 0,
 * the retained component for kind 1.
 */
class LazyProvider(val activity: ComponentActivity, val kind: Int) : GeneratedComponentManager<Any> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a component that another
     * thread has fully published.
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    // Kind 1 uses the activity itself, kind 0 a retained provider of the same activity.
    val owner: Any = when (kind) {
        1 -> activity
        else -> LazyProvider(activity, 1)
    }

    override fun generatedComponent(): Any {
        when (kind) {
            0 -> {
                // Double-checked locking. The outer check skips the lock once the component is
                // set, and the inner check stops two racing threads from both creating it.
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            component = createComponent()
                        }
                    }
                }
                return component as FeatureEnabledMapProvider
            }
            else -> {
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            // In this branch owner is the activity itself, so the ViewModel
                            // factory and store belong to the same activity.
                            val retainedOwner = owner as ComponentActivity
                            val factory = ActivityGroup(retainedOwner, 1)
                            val viewModelStore = activity.viewModelStore
                            val creationExtras = activity.defaultViewModelCreationExtras
                            // The ViewModelProvider returns the existing
                            // RetainedComponentViewModel from the store when there is one, so the
                            // component survives recreation of the activity.
                            component = ViewModelProvider(viewModelStore, factory, creationExtras)
                                .get(RetainedComponentViewModel::class.java).component
                        }
                    }
                }
                return component as ScopedComponent
            }
        }
    }

    fun createComponent(): FeatureEnabledMapProvider {
        // Fails fast unless the application is itself a Hilt component manager. The message only
        // hints at the manifest when the application class is plain Application.
        if (activity.application !is GeneratedComponentManager<*>) {
            throw IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                        if (activity.application::class.java == Application::class.java) {
                            "Did you forget to specify your Application's class name in your manifest's " +
                                    "<application />'s android:name attribute?"
                        } else {
                            "Found: ${activity.application::class.java}"
                        }
            )
        }
        // Requires a kind 0 provider, where owner is a LazyProvider. EntryPoints.get asks that
        // owner for its generated component, which resolves it through the kind 1 branch.
        val scopedComponent = EntryPoints.get(owner as LazyProvider, MeteoEntryPoint::class.java) as ScopedComponent
        val singletonComponent = scopedComponent.singletonComponent
        val retainedComponent = scopedComponent.retainedComponent
        return FeatureEnabledMapProvider(singletonComponent, retainedComponent)
    }

    /**
     * Returns the [MultiTypeHandler] kept by the retained ViewModel of the retained provider's activity.
     */
    fun get(): MultiTypeHandler {
        // Like createComponent, this requires a kind 0 provider. The retained provider's own owner
        // is its activity, so the cast on the next line holds.
        val retainedProvider = owner as LazyProvider
        val retainedActivity = retainedProvider.activity
        val retainedOwner = retainedProvider.owner as ComponentActivity
        val factory = ActivityGroup(retainedOwner, 1)
        val viewModelStore = retainedActivity.viewModelStore
        val creationExtras = retainedActivity.defaultViewModelCreationExtras
        return ViewModelProvider(viewModelStore, factory, creationExtras)
            .get(RetainedComponentViewModel::class.java).holder
    }
}
