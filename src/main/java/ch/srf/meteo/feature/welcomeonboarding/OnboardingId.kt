/*
 * Names the onboarding screens that GetActiveOnboarding can choose between.
 */
package ch.srf.meteo.feature.welcomeonboarding

enum class OnboardingId {
    HOME_SETTING,
    LOCATION_PUSHES,
    FAVORITES_ON_MAPS;

    companion object
}
