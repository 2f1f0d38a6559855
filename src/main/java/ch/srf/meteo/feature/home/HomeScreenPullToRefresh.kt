/*
 * Wraps the view model's pull-to-refresh handler as a no-argument function object.
 */
package ch.srf.meteo.feature.home

internal class HomeScreen_pullToRefresh(private val viewModel: HomeViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onPullToRefresh()
    }
}
