package ch.srf.android.onboarding.usecase

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import kotlinx.coroutines.flow.first

/**
 * A class responsible for updating the welcome onboarding app stats.
 *
 * @param preferences The storage used to store the app statistics.
 */
internal class UpdateWelcomeOnboardingAppStats(private val preferences: DataStoreMeteoAppPreferencesProvider) {

    /**
     * @param currentVersion The version of the app currently running.
     */
    suspend operator fun invoke(currentVersion: String) {
        preferences.setInstallVersion(currentVersion)

        // A version other than the last start's restarts the activation count, otherwise it is
        // incremented.
        val versionSinceLastStart = preferences.versionSinceLastStartFlow.first()
        if (currentVersion != versionSinceLastStart) {
            // The first run on a different version counts as activation 1, not 0.
            preferences.setAppActivationsSinceLastUpdate(1)
        } else {
            val current = preferences.appActivationsSinceLastUpdateFlow.first()
            // Read then written back, so a stored 4 becomes 5.
            preferences.setAppActivationsSinceLastUpdate(current + 1)
        }
        // Written after the count has been settled for this start.
        preferences.setVersionSinceLastStart(currentVersion)
    }
}
