/*
 * Wraps opening the push onboarding of the view model's pushOnboarding as a no-argument function.
 */
package ch.srf.meteo.feature.home

private class HomeScreen_openPushOnboarding(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.pushOnboarding.openPushOnboarding()
    }
}
