package ch.srf.android.data.infoalert;

public final class InfoAlertRepository_Factory implements w9.a_2 {
  private final w9.a_2 infoAlertConfigProvider;

  private final w9.a_2 infoAlertConfigHashProvider;

  public InfoAlertRepository_Factory(w9.a_2 infoAlertConfigProvider,
      w9.a_2 infoAlertConfigHashProvider) {
    this.infoAlertConfigProvider = infoAlertConfigProvider;
    this.infoAlertConfigHashProvider = infoAlertConfigHashProvider;
  }

  @Override
  public InfoAlertRepository get() {
    return newInstance((InfoAlertConfigProvider) infoAlertConfigProvider.get(),
        (InfoAlertConfigHashProvider) infoAlertConfigHashProvider.get());
  }

  public static InfoAlertRepository_Factory create(
      w9.a_2 infoAlertConfigProvider,
      w9.a_2 infoAlertConfigHashProvider) {
    return new InfoAlertRepository_Factory(infoAlertConfigProvider, infoAlertConfigHashProvider);
  }

  public static InfoAlertRepository newInstance(InfoAlertConfigProvider infoAlertConfigProvider,
      InfoAlertConfigHashProvider infoAlertConfigHashProvider) {
    return new InfoAlertRepository(infoAlertConfigProvider, infoAlertConfigHashProvider);
  }
}
