/*
 * Builds a GetInfoAlert for the dependency injector, wrapping an InfoAlertRepository taken from
 * the injected provider.
 */
package ch.srf.android.data.infoalert;

public final class GetInfoAlert_Factory implements javax.inject.Provider {
  private final javax.inject.Provider infoAlertRepositoryProvider;

  public GetInfoAlert_Factory(javax.inject.Provider infoAlertRepositoryProvider) {
    this.infoAlertRepositoryProvider = infoAlertRepositoryProvider;
  }

  @Override
  public GetInfoAlert get() {
    // Each call makes a new GetInfoAlert, and whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance((InfoAlertRepository) infoAlertRepositoryProvider.get());
  }

  public static GetInfoAlert_Factory create(
      javax.inject.Provider infoAlertRepositoryProvider) {
    return new GetInfoAlert_Factory(infoAlertRepositoryProvider);
  }

  public static GetInfoAlert newInstance(InfoAlertRepository infoAlertRepository) {
    return new GetInfoAlert(infoAlertRepository);
  }
}
