package ch.srf.android.tracking.comscore;

import S6.b_2;

public final class ComScoreModule_ProvideComScoreServiceFactory implements w9.a_2 {
  @Override
  public ComScoreService get() {
    return provideComScoreService();
  }

  public static ComScoreModule_ProvideComScoreServiceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ComScoreService provideComScoreService() {
    ComScoreService service = ComScoreModule.INSTANCE.provideComScoreService();
    b_2.k(service);
    return service;
  }

  public static final class InstanceHolder {
    private static final ComScoreModule_ProvideComScoreServiceFactory INSTANCE = new ComScoreModule_ProvideComScoreServiceFactory();

    private InstanceHolder() {}

    public static ComScoreModule_ProvideComScoreServiceFactory getInstance() {
      return INSTANCE;
    }
  }
}
