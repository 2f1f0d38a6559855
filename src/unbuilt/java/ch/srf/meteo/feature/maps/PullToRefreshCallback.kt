/*
 * Exposes the view model's pull to refresh handler as a plain function.
 */
package ch.srf.meteo.feature.maps

internal class PullToRefreshCallback(
  private val receiver: MapsViewModel
) : () -> Unit {
  
  override operator fun invoke() = receiver.onPullToRefresh()
}
