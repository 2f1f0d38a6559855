package ch.srf.meteo.feature.more.favorites;

import app.ui.compose.ComposeContentLambda;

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

public abstract class FavoritesSettingsScreenKt {

    /**
     * Favorites settings screen. Bit 1 of changedFlags marks viewModel as given by the caller;
     * without that bit the parameter is ignored, even when it is non-null.
     */
    public static final void FavoritesSettingsScreen(FavoritesSettingsViewModel viewModel, Composer composer, int changedFlags) {
        FavoritesSettingsViewModel favoritesSettingsViewModel;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.W(-389976572);
        int dirty = changedFlags | 2;
        // Because dirty always has bit 2 set, dirty & 3 is 2 or 3, so the second argument is true
        // exactly when bit 1 of changedFlags is set.
        if (composerImpl.K(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.P();
            if ((changedFlags & 1) == 0 || composerImpl.w()) {
                // Default argument: resolve the view model from the current store owner
                composerImpl.V(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                // A missing store owner stops composition with IllegalStateException; no view
                // model is created.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(viewModelStoreOwner, composerImpl);
                composerImpl.V(1729797275);
                // Owners without a default factory fall back to the fixed extras Y0.a_2.b.
                Y0.b_2 extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                ViewModel resolveViewModel = tc.b_2.o(FavoritesSettingsViewModel.class, viewModelStoreOwner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                favoritesSettingsViewModel = (FavoritesSettingsViewModel) resolveViewModel;
            } else {
                composerImpl.N();
                favoritesSettingsViewModel = viewModel;
            }
            composerImpl.q();
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreen (FavoritesSettingsScreen.kt:38)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService service = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedValue = composerImpl.H();
            V_2 empty = j_2.a;
            // The coroutine scope is built only while the stored slot still holds the empty
            // marker, so one scope is kept across recompositions.
            if (rememberedValue == empty) {
                rememberedValue = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.f0(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            MeteoContentId id = MeteoContentId.ANIMATIONS_SETTINGS;
            androidx.navigation.x_2 backStackEntry = navController.h();
            // level is null when the back stack has no current entry, and CollectTracking receives
            // that null.
            MeteoNavLevel1 level = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry) : null;
            // Both tracking handlers are rebuilt whenever scope or service changes, so tracking
            // never runs through a replaced service.
            boolean changed = composerImpl.i(scope) | composerImpl.i(service);
            Object rememberedValue2 = composerImpl.H();
            if (changed || rememberedValue2 == empty) {
                // Branch 0 becomes onStart and branch 1 the second handler; swapping them swaps
                // the two tracking events.
                rememberedValue2 = new FavoritesTrackingHandler(scope, service, 0);
                composerImpl.f0(rememberedValue2);
            }
            Ya.l_2 onStart = (Ya.l_2) rememberedValue2;
            boolean changed2 = composerImpl.i(scope) | composerImpl.i(service);
            Object rememberedValue3 = composerImpl.H();
            if (changed2 || rememberedValue3 == empty) {
                rememberedValue3 = new FavoritesTrackingHandler(scope, service, 1);
                composerImpl.f0(rememberedValue3);
            }
            TrackingComposables.CollectTracking(id, level, onStart, (Ya.l_2) rememberedValue3, composerImpl, 6);
            // Both flows are collected as state, so a change to the setting or to connectivity
            // recomposes the content.
            d0_2 showFavoritesOnMaps = androidx.lifecycle.compose.a_2.f(favoritesSettingsViewModel.showFavoritesOnMaps, composerImpl);
            d0_2 networkState = androidx.lifecycle.compose.a_2.f(favoritesSettingsViewModel.networkMonitor.isConnected, composerImpl);
            if (p_2.g()) {
                p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
            if (p_2.g()) {
                p_2.j();
            }
            long background = colorScheme.p;
            androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(1368069233, new ComposeContentLambda(networkState, favoritesSettingsViewModel, showFavoritesOnMaps, 10), composerImpl);
            // The top bar uses the shared static lambda; only the body lambda captures this
            // composition's view model and states.
            TopBarKt.MeteoScaffold(FavoritesComposables.contentLambdaTwo, null, background, null, content, composerImpl, 24582, 10);
            if (p_2.g()) {
                p_2.j();
            }
            // The resolved instance is written back so the restart lambda below captures it
            // instead of the caller's value.
            viewModel = favoritesSettingsViewModel;
        } else {
            composerImpl.N();
        }
        s0 scope2 = composerImpl.r();
        if (scope2 != null) {
            // Registered only when a restart scope exists; it captures the original changedFlags
            // and the view model chosen above.
            scope2.d = new androidx.compose.material3.l_2(changedFlags, 10, viewModel);
        }
    }
}
