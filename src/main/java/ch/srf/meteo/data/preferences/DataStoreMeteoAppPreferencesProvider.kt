/*
 * Exposes a protobuf-backed DataStore of app preferences as per-field flows and suspend setters.
 * Every flow derives from the same preferencesDataStore.data stream, so one write re-emits a new
 * snapshot to all collectors. Some flows drop repeats with distinctUntilChanged and others emit
 * once per snapshot. Every setter goes through updateData, which applies its transform to the
 * current snapshot and persists the returned copy.
 */
package ch.srf.meteo.data.preferences

import androidx.datastore.core.DataStore
import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DataStoreMeteoAppPreferencesProvider(private val preferencesDataStore: DataStore<MeteoAppPreferences>) :
    PreferenceSetting {
    /**
     * Constant true; nothing in this class changes it.
     */
    val initialized: Boolean = true

    /**
     * Each snapshot goes to an InitialHomePageSettingMapper wrapping this flow's collector, and
     * that mapper decides what is emitted; repeats are not filtered here, unlike daysPreviewFlow.
     */
    val initialHomePageFlow = preferencesDataStore.data
        .let { data -> flow<InitialHomePageSetting?> { data.collect(InitialHomePageSettingMapper(this)) } }

    /**
     * Same mapper pattern as initialHomePageFlow, also with no distinctUntilChanged.
     */
    val darkModeFlow = preferencesDataStore.data
        .let { data -> flow<DarkModeSetting?> { data.collect(DarkModeSettingMapper(this)) } }

    /**
     * Same mapper pattern, but distinctUntilChanged drops a value equal to the previous one, so
     * writes to other fields do not re-emit it.
     */
    val daysPreviewFlow =
        flow<DaysPreviewSetting?> { preferencesDataStore.data.collect(DaysPreviewSettingMapper(this)) }.distinctUntilChanged()

    val installVersionFlow =
        preferencesDataStore.data.map { it.installVersion }.distinctUntilChanged()

    val versionSinceLastStartFlow =
        preferencesDataStore.data.map { it.versionSinceLastStart }.distinctUntilChanged()

    val doShowFavoritesOnMapsFlow =
        preferencesDataStore.data.map { it.doShowFavoritesOnMaps }.distinctUntilChanged()

    /**
     * Without distinctUntilChanged, any write to the store, even to another field, re-emits the
     * current flag to collectors.
     */
    val locationPushOnboardingFlow =
        preferencesDataStore.data.map { it.isLocationPushOnboardingInProgress }

    val areLocationPushesForHighWarningsEnabled =
        preferencesDataStore.data.map { it.areLocationPushesForHighWarningsEnabled }

    val areLocationPushesForLowWarningsEnabled =
        preferencesDataStore.data.map { it.areLocationPushesForLowWarningsEnabled }

    /**
     * Turned into a set for membership checks; the stored list holds no duplicates as long as it
     * is written only through addSeenOnboardingId.
     */
    val seenOnboardingIds =
        preferencesDataStore.data.map { it.seenOnboardingIdList.toSet() }

    val areRainMapTeaserAnimationsEnabled =
        preferencesDataStore.data.map { it.areRainMapTeaserAnimationsEnabled }.distinctUntilChanged()

    val areWeatherIconAnimationsEnabled =
        preferencesDataStore.data.map { it.areWeatherIconAnimationsEnabled }.distinctUntilChanged()

    val currentLocationIdFlow =
        preferencesDataStore.data.map { it.currentLocationId }

    val appActivationsSinceLastUpdateFlow =
        preferencesDataStore.data.map { it.appActivationSinceLastUpdate }

    suspend fun setInitialHomePageSetting(setting: InitialHomePageSetting) {
        preferencesDataStore.updateData { data ->
            data.withInitialHomePageSetting(setting)
        }
    }

    suspend fun setDarkModeSetting(setting: DarkModeSetting) {
        preferencesDataStore.updateData { data ->
            data.withDarkModeSetting(setting)
        }
    }

    suspend fun setDaysPreviewSetting(setting: DaysPreviewSetting) {
        preferencesDataStore.updateData { data ->
            data.withDaysPreviewSetting(setting)
        }
    }

    suspend fun setInstallVersion(version: String) {
        preferencesDataStore.updateData { data ->
            data.withInstallVersion(version)
        }
    }

    suspend fun setVersionSinceLastStart(version: String) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setVersionSinceLastStart(version).build()
        }
    }

    suspend fun setDoShowFavoritesOnMaps(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setDoShowFavoritesOnMaps(enabled).build()
        }
    }

    suspend fun setLocationPushOnboardingInProgress(inProgress: Boolean) {
        preferencesDataStore.updateData { data ->
            data.withLocationPushOnboardingInProgress(inProgress)
        }
    }

    suspend fun setAreLocationPushesForHighWarningsEnabled(isEnabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.withAreLocationPushesForHighWarningsEnabled(isEnabled)
        }
    }

    suspend fun setAreLocationPushesForLowWarningsEnabled(isEnabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.withAreLocationPushesForLowWarningsEnabled(isEnabled)
        }
    }

    /**
     * The list is read inside the transform, so the duplicate check and the write use the same
     * snapshot; for example, with [a, b] stored, adding b keeps [a, b] and adding c gives [a, b,
     * c].
     */
    suspend fun addSeenOnboardingId(onboardingId: String) {
        preferencesDataStore.updateData { data ->
            val ids = data.seenOnboardingIdList
            // an already seen id is not stored twice
            val list = if (onboardingId in ids) {
                ids
            } else {
                ids + onboardingId
            }

            // A repeated proto field has no setter for the whole list, so it is cleared and then
            // refilled with the computed list.
            data.toBuilder()
                .clearSeenOnboardingId()
                .addAllSeenOnboardingId(list)
                .build()
        }
    }

    suspend fun setAreRainMapTeaserAnimationsEnabled(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setAreRainMapTeaserAnimationsEnabled(enabled)
                .build()
        }
    }

    suspend fun setAreWeatherIconAnimationsEnabled(enabled: Boolean) {
        preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setAreWeatherIconAnimationsEnabled(enabled)
                .build()
        }
    }

    suspend fun setCurrentLocationId(locationId: String) {
        preferencesDataStore.updateData { data ->
            data.toBuilder().setCurrentLocationId(locationId).build()
        }
    }

    suspend fun setAppActivationsSinceLastUpdate(count: Long) {
        preferencesDataStore.updateData { data ->
            data.withAppActivationsSinceLastUpdate(count)
        }
    }

    /**
     * Increments the stored count and returns the updated value.
     */
    suspend fun increaseLocalForecastClosedCount(): Int {
        // updateData returns the snapshot it persisted, so the count returned is the one this call
        // wrote rather than one read separately after another update; for example, a stored 2
        // becomes 3 and 3 is returned.
        val updated = preferencesDataStore.updateData { data ->
            data.toBuilder()
                .setLocalForecastClosedCount(data.localForecastClosedCount + 1)
                .build()
        }
        return updated.localForecastClosedCount
    }
}
