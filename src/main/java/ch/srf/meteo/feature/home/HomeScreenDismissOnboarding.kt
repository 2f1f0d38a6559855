/*
 * Adapts the home view model's onboarding dismissal into a one-argument function that forwards the
 * dismissed onboarding's id.
 */
package ch.srf.meteo.feature.home

import ch.srf.meteo.feature.welcomeonboarding.OnboardingId

internal class HomeScreen_dismissOnboarding(
    private val viewModel: HomeViewModel
) : Function1<OnboardingId, Unit> {
    override operator fun invoke(onboardingId: OnboardingId) {
        viewModel.onOnboardingDismiss(onboardingId)
    }
}
