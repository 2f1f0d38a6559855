/*
 * Builds InfoAlertRepository objects by taking a config provider and a config hash provider from
 * two injected providers and passing both to the repository constructor.
 */
package ch.srf.android.data.infoalert;

public final class InfoAlertRepository_Factory implements javax.inject.Provider {
  private final javax.inject.Provider infoAlertConfigProvider;

  private final javax.inject.Provider infoAlertConfigHashProvider;

  public InfoAlertRepository_Factory(javax.inject.Provider infoAlertConfigProvider,
      javax.inject.Provider infoAlertConfigHashProvider) {
    this.infoAlertConfigProvider = infoAlertConfigProvider;
    this.infoAlertConfigHashProvider = infoAlertConfigHashProvider;
  }

  @Override
  public InfoAlertRepository get() {
    // Both providers are queried on every call, config first and then hash. Each call yields a
    // fresh repository, so any sharing must come from the injector's scoping.
    return newInstance((InfoAlertConfigProvider) infoAlertConfigProvider.get(),
        (InfoAlertConfigHashProvider) infoAlertConfigHashProvider.get());
  }

  public static InfoAlertRepository_Factory create(
      javax.inject.Provider infoAlertConfigProvider,
      javax.inject.Provider infoAlertConfigHashProvider) {
    return new InfoAlertRepository_Factory(infoAlertConfigProvider, infoAlertConfigHashProvider);
  }

  /**
   * Builds a repository from collaborators the caller already holds, without touching either
   * provider.
   */
  public static InfoAlertRepository newInstance(InfoAlertConfigProvider infoAlertConfigProvider,
      InfoAlertConfigHashProvider infoAlertConfigHashProvider) {
    return new InfoAlertRepository(infoAlertConfigProvider, infoAlertConfigHashProvider);
  }
}
