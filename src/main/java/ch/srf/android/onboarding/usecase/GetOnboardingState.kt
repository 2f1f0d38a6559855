package ch.srf.android.onboarding.usecase

/**
 * A class responsible for computing the onboarding state.
 *
 * @param currentVersion The version of the app currently running.
 */
internal class GetOnboardingState(private val currentVersion: String) {

    /**
     * @param activationsSinceLastUpdate The number of times the user has used the app since the last update.
     * @param seenOnboardingIds The list of onboarding IDs the user has already seen.
     * @param installVersion The version associated at the first install time.
     */
    suspend operator fun invoke(activationsSinceLastUpdate: Long, seenOnboardingIds: List<String>, installVersion: String): OnboardingState {
        // An empty installVersion also counts as the install version, so currentVersion "2.1" with
        // installVersion "" gives true, the same as "2.1" with "2.1".
        val isInstallVersion = currentVersion == installVersion || installVersion.isEmpty()
        return OnboardingState(
                activationsSinceLastUpdate = activationsSinceLastUpdate,
                seenOnboardingIds = seenOnboardingIds,
                isInstallVersion = isInstallVersion
        )
    }
}
