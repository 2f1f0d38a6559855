package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Extension function to update the [MeteoAppPreferences] to mark if the location push onboarding is in progress.
 *
 * @param isActive Flag to indicate if the location push onboarding is in progress.
 * @return The updated [MeteoAppPreferences] with the onboarding status set.
 */
internal fun MeteoAppPreferences.withLocationPushOnboardingInProgress(
    isActive: Boolean
) = toBuilder().setIsLocationPushOnboardingInProgress(isActive).build()
