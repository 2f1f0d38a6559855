/*
 * Carries activation count, seen onboarding IDs and install-version flag together.
 */
package ch.srf.android.onboarding.usecase

internal data class OnboardingState(
        val activationsSinceLastUpdate: Long,
        val seenOnboardingIds: List<String>,
        val isInstallVersion: Boolean
)
