package ch.srf.meteo.feature.more.animations;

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

import ch.srf.android.onboarding.ui.ScreenContentLambda;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.z_2;

public abstract class AnimationsSettingsScreenKt {
    /**
     * Settings screen for animations. A view model is resolved from the current owner unless bit 0
     * of i is set and composerImpl.w() returns false; only then is the passed one kept.
     */
    public static final void AnimationsSettingsScreen(AnimationsSettingsViewModel animationsSettingsViewModel, Composer composer, int i) {
        o_2 composerImpl = (o_2) composer;
        composerImpl.W(620036678);
        // Bit 1 is always forced on, so the check that follows depends only on bit 0 of i. For
        // example, i = 0 gives changed 2 and the check is false, while i = 1 gives 3 and it is
        // true.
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
                    // Without an owner there is no view model to obtain, so composition stops here
                    // instead of continuing with null.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(owner, composerImpl);
                composerImpl.V(1729797275);
                // Owners of type l_2 supply their own default creation extras; every other owner
                // falls back to Y0.a_2.b.
                Y0.b_2 extras = owner instanceof l_2 ? ((l_2) owner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                a0_2 createdViewModel = tc.b_2.o(AnimationsSettingsViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                animationsSettingsViewModel = (AnimationsSettingsViewModel) createdViewModel;
            }
            AnimationsSettingsViewModel viewModel = animationsSettingsViewModel;
            composerImpl.q();
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.more.animations.AnimationsSettingsScreen (AnimationsSettingsScreen.kt:38)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composerImpl.H();
            V_2 empty = j_2.a;
            // The coroutine scope is created only on the first composition and then reused, so the
            // tracking handlers keep the same scope across recompositions.
            if (rememberedScope == empty) {
                rememberedScope = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                composerImpl.f0(rememberedScope);
            }
            z_2 coroutineScope = (z_2) rememberedScope;
            MeteoContentId meteoContentId = MeteoContentId.ANIMATIONS_SETTINGS;
            x_2 currentDestination = navController.h();
            // The nav level stays null while there is no current destination.
            MeteoNavLevel1 meteoNavLevel1 = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // A handler is rebuilt only when the scope or the tracking service changes; otherwise
            // the stored instance is reused. The two handlers differ only in their last argument,
            // 0 or 1.
            boolean firstHandlerChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object firstHandler = composerImpl.H();
            if (firstHandlerChanged || firstHandler == empty) {
                firstHandler = new AnimationsTrackingHandler(coroutineScope, trackingService, 0);
                composerImpl.f0(firstHandler);
            }
            Ya.l_2 firstCallback = (Ya.l_2) firstHandler;
            boolean secondHandlerChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object secondHandler = composerImpl.H();
            if (secondHandlerChanged || secondHandler == empty) {
                secondHandler = new AnimationsTrackingHandler(coroutineScope, trackingService, 1);
                composerImpl.f0(secondHandler);
            }
            TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, firstCallback, (Ya.l_2) secondHandler, composerImpl, 6);
            // These three states are read from the view model and the network monitor, and handed
            // to the screen content below.
            d0_2 animationsState = androidx.lifecycle.compose.a_2.f(viewModel.animationsFlow, composerImpl);
            d0_2 networkAvailableState = androidx.lifecycle.compose.a_2.f(viewModel.networkAvailableFlow, composerImpl);
            d0_2 internetAvailableState = androidx.lifecycle.compose.a_2.f(viewModel.networkMonitor.internetAvailable, composerImpl);
            if (p_2.g()) {
                p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
            if (p_2.g()) {
                p_2.j();
            }
            long containerColor = colorScheme.p;
            ScreenContentLambda screenContent = new ScreenContentLambda(internetAvailableState, viewModel, animationsState, networkAvailableState, 8);
            // The parameter is reassigned so the restart scope captures the resolved view model,
            // not the argument originally passed in.
            animationsSettingsViewModel = viewModel;
            androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(712747571, screenContent, composerImpl);
            TopBarKt.MeteoScaffold(AnimationsScreenComposables.previewLambdaB, null, containerColor, null, content, composerImpl, 24582, 10);
            if (p_2.g()) {
                p_2.j();
            }
        } else {
            composerImpl.N();
        }
        // Restart this composable on recomposition
        s0 restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new androidx.compose.material3.l_2(i, 8, animationsSettingsViewModel);
        }
    }
}
