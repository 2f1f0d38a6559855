package ch.srf.android.data.infoalert;

public final class GetInfoAlert_Factory implements w9.a_2 {
  private final w9.a_2 infoAlertRepositoryProvider;

  public GetInfoAlert_Factory(w9.a_2 infoAlertRepositoryProvider) {
    this.infoAlertRepositoryProvider = infoAlertRepositoryProvider;
  }

  @Override
  public GetInfoAlert get() {
    return newInstance((InfoAlertRepository) infoAlertRepositoryProvider.get());
  }

  public static GetInfoAlert_Factory create(
      w9.a_2 infoAlertRepositoryProvider) {
    return new GetInfoAlert_Factory(infoAlertRepositoryProvider);
  }

  public static GetInfoAlert newInstance(InfoAlertRepository infoAlertRepository) {
    return new GetInfoAlert(infoAlertRepository);
  }
}
