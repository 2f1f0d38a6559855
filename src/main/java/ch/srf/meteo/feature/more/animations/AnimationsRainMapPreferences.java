/*
 * Wraps a single DataStoreMeteoAppPreferencesProvider in a public final field set by the
 * constructor; it has no logic.
 */
package ch.srf.meteo.feature.more.animations;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

public final class AnimationsRainMapPreferences {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public AnimationsRainMapPreferences(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }
}
