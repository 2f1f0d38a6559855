/*
 * Back action for the local forecast screen that returns La.s_2.a when invoked. It first hands
 * B_2.A a new block built from the tracking service, view model and onBack on the stored scope,
 * then calls r on the nav controller.
 */
package ch.srf.meteo.feature.localforecast;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.CoroutineScope;

public final class LocalForecastBackAction implements Ya.a_2 {
    public final CoroutineScope coroutineScope;
    public final androidx.navigation.o_2 navController;
    public final TrackingService trackingService;
    public final LocalForecastViewModel viewModel;
    public final Ya.a_2 onBack;

    public LocalForecastBackAction(CoroutineScope coroutineScope, androidx.navigation.o_2 navController, TrackingService trackingService, LocalForecastViewModel localForecastViewModel, Ya.a_2 onBack) {
        this.coroutineScope = coroutineScope;
        this.navController = navController;
        this.trackingService = trackingService;
        this.viewModel = localForecastViewModel;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.coroutineScope;
        // The block receives trackingService, viewModel and onBack but not navController, which is
        // used only by the next line, after B_2.A has returned.
        kotlinx.coroutines.B_2.A(coroutineScope, null, null, new LocalForecastScreenKt$LocalForecastScreen$4$1$1$1$1(this.trackingService, this.viewModel, this.onBack, null), 3);
        this.navController.r();
        return La.s_2.a;
    }
}
