package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Updates the [MeteoAppPreferences] to mark an onboarding phase as seen by the user.
 *
 * @param onboardingId The unique identifier of the onboarding phase the user has seen.
 */
internal fun MeteoAppPreferences.withSeenOnboardingId(
    onboardingId: String
) = toBuilder().addSeenOnboardingId(onboardingId).build()
