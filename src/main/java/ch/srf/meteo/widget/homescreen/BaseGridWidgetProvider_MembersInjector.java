/*
 * Sets the three dependency fields of a BaseGridWidgetProvider from Dagger providers. The
 * constructor, or create, keeps the providers. injectMembers asks each provider for an instance in
 * a fixed order and passes it to a static setter, which assigns the field directly, so those
 * fields must be visible within this package. The static setters can also be called on their own
 * to set a single field.
 */
package ch.srf.meteo.widget.homescreen;

import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.LocationWidgetDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGridWidgetProvider_MembersInjector implements MembersInjector<BaseGridWidgetProvider> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<LocationWidgetDataSource> dataSourceProvider;

  private final Provider<ForecastDataSource> forecastSourceProvider;

  public BaseGridWidgetProvider_MembersInjector(Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<LocationWidgetDataSource> dataSourceProvider,
      Provider<ForecastDataSource> forecastSourceProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.forecastSourceProvider = forecastSourceProvider;
  }

  public static MembersInjector<BaseGridWidgetProvider> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<LocationWidgetDataSource> dataSourceProvider,
      Provider<ForecastDataSource> forecastSourceProvider) {
    return new BaseGridWidgetProvider_MembersInjector(widgetRepositoryProvider, dataSourceProvider, forecastSourceProvider);
  }

  /**
   * get() is called on every injection, so whether providers share one instance depends on how
   * each provider is bound.
   */
  @Override
  public void injectMembers(BaseGridWidgetProvider instance) {
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
    injectForecastSource(instance, forecastSourceProvider.get());
  }

  /**
   * Assigns without a null check, so whatever is passed, null included, ends up in the field.
   */
  public static void injectWidgetRepository(BaseGridWidgetProvider instance,
      WidgetRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }

  public static void injectDataSource(BaseGridWidgetProvider instance,
      LocationWidgetDataSource dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectForecastSource(BaseGridWidgetProvider instance,
      ForecastDataSource forecastSource) {
    instance.forecastSource = forecastSource;
  }
}
