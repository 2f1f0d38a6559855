/*
 * Sets the five dependency fields of a RadarWidgetProvider: preferences, location helper, weather
 * and CDN repositories and the widget location store. The providers come in through the
 * constructor or create and are kept for the life of this injector. Each call to injectMembers
 * draws a fresh get() from every provider and assigns the results through static setters that
 * write package-visible fields directly. The setters can also be used alone, for example to set
 * one field on an instance.
 */
package ch.srf.meteo.widget.homescreen;

import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadarWidgetProvider_MembersInjector implements MembersInjector<RadarWidgetProvider> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<SrfCdnRepository> srfCdnRepositoryProvider;

  private final Provider<LocationWidgetDataSource> locationWidgetDataSourceProvider;

  /**
   * The parameter order must match the order create uses, because all five are positional and
   * several would be easy to swap.
   */
  public RadarWidgetProvider_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<SrfCdnRepository> srfCdnRepositoryProvider,
      Provider<LocationWidgetDataSource> locationWidgetDataSourceProvider) {
    this.prefsProvider = prefsProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.srfCdnRepositoryProvider = srfCdnRepositoryProvider;
    this.locationWidgetDataSourceProvider = locationWidgetDataSourceProvider;
  }

  public static MembersInjector<RadarWidgetProvider> create(Provider<Prefs> prefsProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<SrfCdnRepository> srfCdnRepositoryProvider,
      Provider<LocationWidgetDataSource> locationWidgetDataSourceProvider) {
    return new RadarWidgetProvider_MembersInjector(prefsProvider, locationUtilProvider, srfWeatherRepositoryProvider, srfCdnRepositoryProvider, locationWidgetDataSourceProvider);
  }

  /**
   * Fields are filled in declaration order. Because each value comes from its provider at call
   * time, injecting twice may give a different instance per field, depending on each provider's
   * binding.
   */
  @Override
  public void injectMembers(RadarWidgetProvider instance) {
    injectPrefs(instance, prefsProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectSrfWeatherRepository(instance, srfWeatherRepositoryProvider.get());
    injectSrfCdnRepository(instance, srfCdnRepositoryProvider.get());
    injectLocationWidgetDataSource(instance, locationWidgetDataSourceProvider.get());
  }

  /**
   * Assigns the field directly without a null check.
   */
  public static void injectPrefs(RadarWidgetProvider instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * Like the other setters, this writes straight into the field, so an instance injected earlier
   * is simply replaced.
   */
  public static void injectLocationUtil(RadarWidgetProvider instance,
      LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  public static void injectSrfWeatherRepository(RadarWidgetProvider instance,
      SrfWeatherRepository srfWeatherRepository) {
    instance.srfWeatherRepository = srfWeatherRepository;
  }

  public static void injectSrfCdnRepository(RadarWidgetProvider instance,
      SrfCdnRepository srfCdnRepository) {
    instance.srfCdnRepository = srfCdnRepository;
  }

  /**
   * Last of the five setters called by injectMembers. After it returns, every dependency field of
   * the instance has been set.
   */
  public static void injectLocationWidgetDataSource(RadarWidgetProvider instance,
      LocationWidgetDataSource locationWidgetDataSource) {
    instance.locationWidgetDataSource = locationWidgetDataSource;
  }
}
