/*
 * Supplies the WorkManager WorkerFactory by handing
 * WorkManagerModule.Companion.providesWorkerFactory a map from worker class to a provider of that
 * worker's factory. The map is fetched from its provider on each get() call, so each call yields
 * the module's result for the map current at that moment.
 */
package ch.srf.meteo.manager;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class WorkManagerModule_Companion_ProvidesWorkerFactoryFactory implements Factory<WorkerFactory> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>>> factoriesProvider;

  public WorkManagerModule_Companion_ProvidesWorkerFactoryFactory(Provider<Map<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>>> factoriesProvider) {
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public WorkerFactory get() {
    return providesWorkerFactory(factoriesProvider.get());
  }

  public static WorkManagerModule_Companion_ProvidesWorkerFactoryFactory create(Provider<Map<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>>> factoriesProvider) {
    return new WorkManagerModule_Companion_ProvidesWorkerFactoryFactory(factoriesProvider);
  }

  public static WorkerFactory providesWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ActualWorkerFactory<? extends ListenableWorker>>> factories) {
    // The raw Map cast drops the wildcard generics so the map fits the module method's parameter
    // type; checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.Companion.providesWorkerFactory((Map) factories));
  }
}
