/*
 * Builds SetInfoAlertSeen objects, each wrapping an InfoAlertRepository fetched from the injected
 * provider.
 */
package ch.srf.android.data.infoalert;

public final class SetInfoAlertSeen_Factory implements javax.inject.Provider {
  private final javax.inject.Provider infoAlertRepositoryProvider;

  public SetInfoAlertSeen_Factory(javax.inject.Provider infoAlertRepositoryProvider) {
    this.infoAlertRepositoryProvider = infoAlertRepositoryProvider;
  }

  @Override
  public SetInfoAlertSeen get() {
    // Each call makes a new instance, and whether instances share one repository depends on how
    // the repository provider is scoped.
    return newInstance((InfoAlertRepository) infoAlertRepositoryProvider.get());
  }

  public static SetInfoAlertSeen_Factory create(
      javax.inject.Provider infoAlertRepositoryProvider) {
    return new SetInfoAlertSeen_Factory(infoAlertRepositoryProvider);
  }

  public static SetInfoAlertSeen newInstance(InfoAlertRepository infoAlertRepository) {
    return new SetInfoAlertSeen(infoAlertRepository);
  }
}
