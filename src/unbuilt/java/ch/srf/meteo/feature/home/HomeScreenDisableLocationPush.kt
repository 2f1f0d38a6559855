/*
 * Exposes the view model's action that disables the location push onboarding as a no-argument
 * function object.
 */
package ch.srf.meteo.feature.home

private class HomeScreen_disableLocationPush(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.disableLocationPushOnboarding()
    }
}
