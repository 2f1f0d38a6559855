/*
 * Holds one DataStoreMeteoAppPreferencesProvider in a public final field that the constructor sets
 * once; it has no other behavior.
 */
package ch.srf.meteo.feature.more.animations;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

public final class AnimationsPreferenceHolder {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public AnimationsPreferenceHolder(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }
}
