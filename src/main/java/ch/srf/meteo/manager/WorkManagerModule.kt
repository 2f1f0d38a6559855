/*
 * Connects WorkManager to Dagger. Each worker's factory is bound into a map keyed by worker class.
 * DaggerCollectionWorkerFactory resolves the class name that WorkManager persisted against that
 * map and returns null for unknown names, which lets WorkManager use its default creation.
 */
package ch.srf.meteo.manager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class WorkManagerModule {
    @Binds
    @IntoMap
    @WorkerKey(UpdateLocalAlarmRegionWorker::class)
    abstract fun bindUpdateLocalAlarmRegionWorker(factory: UpdateLocalAlarmRegionWorker.Factory): ActualWorkerFactory<out ListenableWorker>

    /**
     * Provider defers building a factory until a worker of that class is actually requested.
     */
    class DaggerCollectionWorkerFactory(private val factories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ActualWorkerFactory<out ListenableWorker>>>) :
        WorkerFactory() {

        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Returns null if a persisted class name no longer exists.
            val c = try {
                Class.forName(workerClassName)
            } catch (e: ClassNotFoundException) {
                return null
            }
            // The exact class is tried first. After that, any key that is a subclass of the named
            // class is accepted, and the first such entry found wins.
            val factory = factories[c]
                ?: factories.entries.find { c.isAssignableFrom(it.key) }?.value
                ?: return null
            return factory.get().createWorker(appContext, workerParameters)
        }
    }

    @Module
    companion object {
        @Provides
        fun providesWorkerFactory(factories: MutableMap<Class<out ListenableWorker>, Provider<ActualWorkerFactory<out ListenableWorker>>>): WorkerFactory {
            return DaggerCollectionWorkerFactory(factories)
        }
    }
}
