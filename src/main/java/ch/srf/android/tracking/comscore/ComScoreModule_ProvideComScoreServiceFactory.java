/*
 * Supplies the ComScoreService that the singleton ComScoreModule.INSTANCE returns. The factory
 * holds no state, so one shared factory object serves every caller.
 */
package ch.srf.android.tracking.comscore;

import dagger.internal.Preconditions;

public final class ComScoreModule_ProvideComScoreServiceFactory implements javax.inject.Provider {
  @Override
  public ComScoreService get() {
    return provideComScoreService();
  }

  public static ComScoreModule_ProvideComScoreServiceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ComScoreService provideComScoreService() {
    ComScoreService service = ComScoreModule.INSTANCE.provideComScoreService();
    // A null from the module method throws here, so consumers never receive null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  /**
   * The JVM initializes INSTANCE on first use of this holder, and class initialization makes that
   * thread-safe.
   */
  public static final class InstanceHolder {
    private static final ComScoreModule_ProvideComScoreServiceFactory INSTANCE = new ComScoreModule_ProvideComScoreServiceFactory();

    private InstanceHolder() {}

    public static ComScoreModule_ProvideComScoreServiceFactory getInstance() {
      return INSTANCE;
    }
  }
}
