/*
 * Keeps one DataStoreMeteoAppPreferencesProvider in a public final field assigned by the
 * constructor; it adds no behavior.
 */
package ch.srf.meteo.feature.more.animations;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

public final class AnimationsPreferencesSnapshot {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public AnimationsPreferencesSnapshot(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }
}
