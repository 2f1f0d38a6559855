/*
 * Sends a Back navigation event, then shows the in-app rating dialog only when the view model's
 * check returns true.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun onBackClosed(
    trackingService: TrackingService,
    viewModel: LocalForecastViewModel,
    showInAppRatingDialog: () -> Unit,
) {
    trackingService.sendNavigationEvent(NavigationEvent.Back)
    if (viewModel.showInAppRatingOnClose()) {
        showInAppRatingDialog()
    }
}
