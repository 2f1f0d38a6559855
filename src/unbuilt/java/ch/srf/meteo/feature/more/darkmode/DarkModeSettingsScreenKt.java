package ch.srf.meteo.feature.more.darkmode;

import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s0;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.l_2;
import androidx.navigation.x_2;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.data.preferences.DarkModeSetting;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.z_2;

public abstract class DarkModeSettingsScreenKt {
    /**
     * Entries are read once when the class loads and shared by every composition.
     */
    public static final Qa.a_2 settingEntries = DarkModeSetting.getEntries();

    /**
     * Dark mode settings screen. The view model comes from the current owner unless bit 0 of i is
     * set and composerImpl.w() returns false; only then is the argument kept.
     */
    public static final void DarkModeSettingsScreen(DarkModeSettingsViewModel darkModeSettingsViewModel, Composer composer, int i) {
        o_2 composerImpl = (o_2) composer;
        composerImpl.W(-2604078);
        // OR-ing in 2 fixes bit 1, so the following test reduces to bit 0 of i. For example, i = 0
        // yields 2 (false) and i = 1 yields 3 (true).
        int changed = i | 2;
        if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
            composerImpl.P();
            if ((i & 1) != 0 && !composerImpl.w()) {
                composerImpl.N();
            } else {
                // Resolve the default view model from the current ViewModelStoreOwner
                composerImpl.V(1890788296);
                g0_2 owner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                if (owner == null) {
                    // Without an owner there is no view model, so the screen fails here rather
                    // than later on null.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(owner, composerImpl);
                composerImpl.V(1729797275);
                // Owners that are l_2 provide their own creation extras; all others use Y0.a_2.b.
                Y0.b_2 extras = owner instanceof l_2 ? ((l_2) owner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                a0_2 createdViewModel = tc.b_2.o(DarkModeSettingsViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                // The parameter itself is overwritten, so the restart scope at the end receives
                // the resolved view model.
                darkModeSettingsViewModel = (DarkModeSettingsViewModel) createdViewModel;
            }
            composerImpl.q();
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreen (DarkModeSettingsScreen.kt:47)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composerImpl.H();
            V_2 empty = j_2.a;
            // The scope is remembered on first composition and then reused, so handlers built from
            // it stay valid across recompositions.
            if (rememberedScope == empty) {
                rememberedScope = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                composerImpl.f0(rememberedScope);
            }
            z_2 coroutineScope = (z_2) rememberedScope;
            MeteoContentId meteoContentId = MeteoContentId.DARK_MODE_SETTINGS;
            x_2 currentDestination = navController.h();
            // The nav level is null when no destination is current.
            MeteoNavLevel1 meteoNavLevel1 = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // A handler is recreated only when the scope or the tracking service changes. The two
            // handlers differ only by their last argument, 0 versus 1.
            boolean firstHandlerChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object firstHandler = composerImpl.H();
            if (firstHandlerChanged || firstHandler == empty) {
                firstHandler = new DarkModeTrackingHandler(coroutineScope, trackingService, 0);
                composerImpl.f0(firstHandler);
            }
            Ya.l_2 firstCallback = (Ya.l_2) firstHandler;
            boolean secondHandlerChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object secondHandler = composerImpl.H();
            if (secondHandlerChanged || secondHandler == empty) {
                secondHandler = new DarkModeTrackingHandler(coroutineScope, trackingService, 1);
                composerImpl.f0(secondHandler);
            }
            TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, firstCallback, (Ya.l_2) secondHandler, composerImpl, 6);
            // Dark mode and internet availability states feed the scaffold content built below.
            d0_2 darkModeState = androidx.lifecycle.compose.a_2.f(darkModeSettingsViewModel.darkModeFlow, composerImpl);
            d0_2 internetAvailableState = androidx.lifecycle.compose.a_2.f(darkModeSettingsViewModel.networkMonitor.internetAvailable, composerImpl);
            if (p_2.g()) {
                p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
            if (p_2.g()) {
                p_2.j();
            }
            long containerColor = colorScheme.p;
            androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(-1909970753,
                    new K3.h_2(internetAvailableState, darkModeSettingsViewModel, darkModeState, 9), composerImpl);
            TopBarKt.MeteoScaffold(DarkModeScreenComposables.previewLambdaB, null, containerColor, null, content, composerImpl, 24582, 10);
            if (p_2.g()) {
                p_2.j();
            }
        } else {
            composerImpl.N();
        }
        // Restart this composable on recomposition
        s0 restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new androidx.compose.material3.l_2(i, 9, darkModeSettingsViewModel);
        }
    }
}
