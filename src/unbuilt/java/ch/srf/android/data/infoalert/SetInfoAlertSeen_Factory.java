package ch.srf.android.data.infoalert;

public final class SetInfoAlertSeen_Factory implements w9.a_2 {
  private final w9.a_2 infoAlertRepositoryProvider;

  public SetInfoAlertSeen_Factory(w9.a_2 infoAlertRepositoryProvider) {
    this.infoAlertRepositoryProvider = infoAlertRepositoryProvider;
  }

  @Override
  public SetInfoAlertSeen get() {
    return newInstance((InfoAlertRepository) infoAlertRepositoryProvider.get());
  }

  public static SetInfoAlertSeen_Factory create(
      w9.a_2 infoAlertRepositoryProvider) {
    return new SetInfoAlertSeen_Factory(infoAlertRepositoryProvider);
  }

  public static SetInfoAlertSeen newInstance(InfoAlertRepository infoAlertRepository) {
    return new SetInfoAlertSeen(infoAlertRepository);
  }
}
