package ch.srf.meteo.data.preferences

import androidx.datastore.core.DataStore
import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Each setter rebuilds the current snapshot inside updateData, so only the named field changes and
 * all others keep their stored values.
 */
class DataStoreMeteoAppPreferencesProvider(private val preferencesDataStore: DataStore<MeteoAppPreferences>) :
    PreferenceSetting {
    /**
     * Always true, because reads go through the DataStore flows, which emit only once the file has
     * been read.
     */
    override val initialized: Boolean = true

    override val initialHomePageFlow = preferencesDataStore.data
        .map(this::mapInitialHomePageSetting)

    override val darkModeFlow = preferencesDataStore.data
        .map(this::mapDarkModeSetting)

    /**
     * data emits after every write to any field, and distinctUntilChanged drops repeats of an
     * unchanged value. Flows without it re-emit their value whenever another field is written.
     */
    override val daysPreviewFlow =
        preferencesDataStore.data.map { it.daysPreview.toDaysPreviewSetting() }.distinctUntilChanged()

    override val installVersionFlow =
        preferencesDataStore.data.map { it.installVersion }.distinctUntilChanged()

    override val versionSinceLastStartFlow =
        preferencesDataStore.data.map { it.versionSinceLastStart }.distinctUntilChanged()

    override val doShowFavoritesOnMapsFlow =
        preferencesDataStore.data.map { it.doShowFavoritesOnMaps }.distinctUntilChanged()

    override val locationPushOnboardingFlow =
        preferencesDataStore.data.map { it.locationPushOnboarding }

    override val areLocationPushesForHighWarningsEnabled =
        preferencesDataStore.data.map { it.isLocationPushHighWarnings }

    override val areLocationPushesForLowWarningsEnabled =
        preferencesDataStore.data.map { it.isLocationPushLowWarnings }

    /**
     * Converting to a set drops the stored order.
     */
    override val seenOnboardingIds =
        preferencesDataStore.data.map { it.seenOnboardingIdsList.toSet() }

    override val areRainMapTeaserAnimationsEnabled =
        preferencesDataStore.data.map { it.areRainMapTeaserAnimationsEnabled }.distinctUntilChanged()

    override val areWeatherIconAnimationsEnabled =
        preferencesDataStore.data.map { it.areWeatherIconAnimationsEnabled }.distinctUntilChanged()

    override val currentLocationIdFlow =
        preferencesDataStore.data.map { it.currentLocationId }

    override val appActivationsSinceLastUpdateFlow =
        preferencesDataStore.data.map { it.appActivationsSinceLastUpdate }

    override suspend fun setInitialHomePageSetting(setting: InitialHomePageSetting) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setInitialHomePageSetting(setting.toProto()).build()
        }
    }

    override suspend fun setDarkModeSetting(setting: DarkModeSetting) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setDarkMode(setting.toProto()).build()
        }
    }

    override suspend fun setDaysPreviewSetting(setting: DaysPreviewSetting) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setDaysPreview(setting.toProto()).build()
        }
    }

    override suspend fun setInstallVersion(version: String) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setInstallVersion(version).build()
        }
    }

    override suspend fun setVersionSinceLastStart(version: String) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setVersionSinceLastStart(version).build()
        }
    }

    override suspend fun setDoShowFavoritesOnMaps(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setDoShowFavoritesOnMaps(enabled).build()
        }
    }

    override suspend fun setLocationPushOnboardingInProgress(inProgress: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setLocationPushOnboarding(inProgress).build()
        }
    }

    override suspend fun setAreLocationPushesForHighWarningsEnabled(isEnabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setIsLocationPushHighWarnings(isEnabled).build()
        }
    }

    override suspend fun setAreLocationPushesForLowWarningsEnabled(isEnabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setIsLocationPushLowWarnings(isEnabled).build()
        }
    }

    override suspend fun addSeenOnboardingId(onboardingId: String) {
        // The duplicate check and the write happen inside one atomic update, so two concurrent
        // adds cannot overwrite each other.
        preferencesDataStore.updateData { data ->
            val ids = data.seenOnboardingIdsList
            // an already seen id is not stored twice
            val list = if (onboardingId in ids) {
                ids
            } else {
                ids + onboardingId
            }

            // The whole list is rewritten, so it is cleared first; addAll alone would append the
            // old ids again. With ["a"], adding "a" keeps ["a"] and adding "b" gives ["a", "b"].
            data.toBuilder()
                .clearSeenOnboardingIds()
                .addAllSeenOnboardingIds(list)
                .build()
        }
    }

    override suspend fun setAreRainMapTeaserAnimationsEnabled(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setAreRainMapTeaserAnimationsEnabled(enabled)
                .build()
        }
    }

    override suspend fun setAreWeatherIconAnimationsEnabled(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setAreWeatherIconAnimationsEnabled(enabled)
                .build()
        }
    }

    override suspend fun setCurrentLocationId(locationId: String) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setCurrentLocationId(locationId).build()
        }
    }

    override suspend fun setAppActivationsSinceLastUpdate(count: Long) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setAppActivationsSinceLastUpdate(count).build()
        }
    }

    /**
     * Increments the stored count and returns the updated value.
     */
    override suspend fun increaseLocalForecastClosedCount(): Int {
        // updateData runs this transform atomically and returns the stored result, so concurrent
        // calls never lose an increment. A stored 2 returns 3. The Int addition wraps past
        // Int.MAX_VALUE.
        val updated = preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setLocalForecastClosedCount(data.localForecastClosedCount + 1)
                .build()
        }
        return updated.localForecastClosedCount
    }
}
