/*
 * Fills BaseMapFragment's LocationUtil, Prefs and StaticWeatherLocationsRepository fields for
 * Dagger from three Providers. The public static inject methods assign the fields directly, which
 * requires those fields to be visible within this package.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMapFragment_MembersInjector implements MembersInjector<BaseMapFragment> {

    /**
     * These providers are supplied once through the constructor and queried anew on each
     * injectMembers call.
     */
    private final Provider<LocationUtil> mLocationUtilProvider;
    private final Provider<Prefs> mPrefsProvider;
    private final Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider;

    public BaseMapFragment_MembersInjector(Provider<LocationUtil> _locationUtilProvider, Provider<Prefs> _prefsProvider, Provider<StaticWeatherLocationsRepository> _staticWeatherLocationsRepositoryProvider) {
        this.mLocationUtilProvider = _locationUtilProvider;
        this.mPrefsProvider = _prefsProvider;
        this.mStaticWeatherLocationsRepositoryProvider = _staticWeatherLocationsRepositoryProvider;
    }

    /**
     * This is a factory that only forwards to the constructor, keeping the providers in the same
     * order.
     */
    public static MembersInjector<BaseMapFragment> create(Provider<LocationUtil> _locationUtilProvider, Provider<Prefs> _prefsProvider, Provider<StaticWeatherLocationsRepository> _staticWeatherLocationsRepositoryProvider) {
        return new BaseMapFragment_MembersInjector(_locationUtilProvider, _prefsProvider, _staticWeatherLocationsRepositoryProvider);
    }

    @Override
    public void injectMembers(BaseMapFragment _instance) {
        // Fetches the three values one by one in a fixed order: location util, prefs, then
        // repository.
        injectMLocationUtil(_instance, mLocationUtilProvider.get());
        injectMPrefs(_instance, mPrefsProvider.get());
        injectMStaticWeatherLocationsRepository(_instance, mStaticWeatherLocationsRepositoryProvider.get());

    }

    /**
     * Each inject method writes one field, and it can also be called on its own with a ready
     * value.
     */
    public static void injectMLocationUtil(BaseMapFragment _instance, LocationUtil _locationUtil) {
        _instance.mLocationUtil = _locationUtil;
    }

    public static void injectMPrefs(BaseMapFragment _instance, Prefs _prefs) {
        _instance.mPrefs = _prefs;
    }

    public static void injectMStaticWeatherLocationsRepository(BaseMapFragment _instance, StaticWeatherLocationsRepository _staticWeatherLocationsRepository) {
        _instance.mStaticWeatherLocationsRepository = _staticWeatherLocationsRepository;
    }
}
