/*
 * Stores one DataStoreMeteoAppPreferencesProvider in a public final field that the constructor
 * fills once; there is nothing else.
 */
package ch.srf.meteo.feature.more.animations;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

public final class AnimationsWeatherIconPreferences {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public AnimationsWeatherIconPreferences(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }
}
