package ch.srf.meteo.feature.more.homepage;

import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class HomePageSettingsScreenKt {

    /**
     * Home page settings screen. Bit 1 of changedFlags marks viewModel as supplied; when it is
     * clear, the parameter is ignored and a view model is resolved here.
     */
    public static final void HomePageSettingsScreen(HomePageSettingsViewModel viewModel, Composer composer, int changedFlags) {
        HomePageSettingsViewModel homePageSettingsViewModel;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.W(-1128047992);
        int dirty = changedFlags | 2;
        // dirty always carries bit 2, so dirty & 3 is 2 or 3 and the second argument is true only
        // when bit 1 of changedFlags is set.
        if (composerImpl.K(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.P();
            if ((changedFlags & 1) == 0 || composerImpl.w()) {
                // Default argument: resolve the view model from the current store owner
                composerImpl.V(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                // Without a store owner this throws IllegalStateException instead of building a
                // view model.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(viewModelStoreOwner, composerImpl);
                composerImpl.V(1729797275);
                // Owners lacking a default factory use the fixed extras Y0.a_2.b.
                Y0.b_2 extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                ViewModel resolveViewModel = tc.b_2.o(HomePageSettingsViewModel.class, viewModelStoreOwner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                homePageSettingsViewModel = (HomePageSettingsViewModel) resolveViewModel;
            } else {
                composerImpl.N();
                homePageSettingsViewModel = viewModel;
            }
            composerImpl.q();
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.more.homepage.HomePageSettingsScreen (HomePageSettingsScreen.kt:30)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService service = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedValue = composerImpl.H();
            V_2 empty = j_2.a;
            // The scope is created only while the slot holds the empty marker, so it survives
            // recompositions.
            if (rememberedValue == empty) {
                rememberedValue = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.f0(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            MeteoContentId id = MeteoContentId.DAILY_PREVIEW_SETTINGS;
            androidx.navigation.x_2 backStackEntry = navController.h();
            // A missing current back stack entry gives a null level, which is passed on to
            // CollectTracking.
            MeteoNavLevel1 level = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry) : null;
            // Both handlers are recreated whenever scope or service changes, so neither keeps a
            // replaced tracking service.
            boolean changed = composerImpl.i(scope) | composerImpl.i(service);
            Object rememberedValue2 = composerImpl.H();
            if (changed || rememberedValue2 == empty) {
                // Branch 0 is the onStart handler and branch 1 the second one; their order
                // matters.
                rememberedValue2 = new HomePageTrackingHandler(scope, service, 0);
                composerImpl.f0(rememberedValue2);
            }
            Ya.l_2 onStart = (Ya.l_2) rememberedValue2;
            boolean changed2 = composerImpl.i(scope) | composerImpl.i(service);
            Object rememberedValue3 = composerImpl.H();
            if (changed2 || rememberedValue3 == empty) {
                rememberedValue3 = new HomePageTrackingHandler(scope, service, 1);
                composerImpl.f0(rememberedValue3);
            }
            TrackingComposables.CollectTracking(id, level, onStart, (Ya.l_2) rememberedValue3, composerImpl, 6);
            // The three flows are collected as state, so a change in animation, home page choice
            // or connectivity recomposes the body.
            d0_2 animationState = androidx.lifecycle.compose.a_2.f(homePageSettingsViewModel.animationState, composerImpl);
            d0_2 initialHomePageSetting = androidx.lifecycle.compose.a_2.f(homePageSettingsViewModel.initialHomePageSetting, composerImpl);
            d0_2 isConnected = androidx.lifecycle.compose.a_2.f(homePageSettingsViewModel.networkMonitor.isConnected, composerImpl);
            if (p_2.g()) {
                p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
            if (p_2.g()) {
                p_2.j();
            }
            long background = colorScheme.p;
            androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(1259552629, new HomePageSettingsScreenContent(homePageSettingsViewModel, isConnected, initialHomePageSetting, animationState), composerImpl);
            // The top bar uses the shared static lambda; only the body captures the view model and
            // the three states.
            TopBarKt.MeteoScaffold(HomePageComposables.topBarContent, null, background, null, content, composerImpl, 24582, 10);
            if (p_2.g()) {
                p_2.j();
            }
            // Writing back the resolved instance lets the restart lambda reuse it rather than the
            // caller's value.
            viewModel = homePageSettingsViewModel;
        } else {
            composerImpl.N();
        }
        s0 scope2 = composerImpl.r();
        // Set only when a restart scope exists; it captures the view model chosen above.
        if (scope2 != null) {
            scope2.d = new HomePageSettingsComposable(viewModel, changedFlags);
        }
    }
}
