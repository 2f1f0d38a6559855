/*
 * Suspends until the view model's logout finishes with the given arguments.
 */
package ch.srf.meteo.feature.background

internal suspend fun logoutUser(viewModel: BackgroundViewModel, args: List<String>) {
    viewModel.logout(args)
}
