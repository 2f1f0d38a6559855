package ch.srf.meteo.feature.more.push.location;

import android.content.Context;

import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.s0;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.x_2;

import app.resources.LocationFactory;
import app.ui.compose.ComposeLambda;
import app.util.JsonUtils;
import app.viewmodel.DelegatingViewModelFactory;
import app.viewmodel.ViewModelResolver;
import app.weather.LocationName;

import ch.srf.android.location.LocationPermissionHolder;
import ch.srf.android.location.LocationPermissionKt;
import ch.srf.android.onboarding.ui.ScreenContentLambda;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: PushLocationSettingsScreen.kt */
public abstract class PushLocationSettingsScreenKt {
    /**
     * Push location settings screen. The viewModel argument is kept only when bit 0 of changed is
     * set; otherwise one is resolved from the local ViewModelStoreOwner.
     */
    public static final void PushLocationSettingsScreen(PushLocationSettingsViewModel viewModel, Composer composer, int changed) {
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        composerImpl.W(2024166000);
        // With bit 1 forced on, (dirty & 3) != 2 holds only when bit 0 of changed is set; e.g.
        // changed = 0 gives dirty = 2 and the check is false.
        int dirty = changed | 2;
        PushLocationSettingsViewModel resolvedViewModel;
        if (composerImpl.K(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.P();
            if ((changed & 1) != 0 && !composerImpl.w()) {
                composerImpl.N();
                resolvedViewModel = viewModel;
            } else {
                composerImpl.V(1890788296);
                ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                if (owner == null) {
                    // Without a ViewModelStoreOwner no view model can be resolved, so composition
                    // stops here with this message.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                DelegatingViewModelFactory factory = JsonUtils.createViewModelFactory(owner, composerImpl);
                composerImpl.V(1729797275);
                // Owners that supply default creation extras pass them through; any other owner
                // gets CreationExtras.Empty.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelResolver.resolve(PushLocationSettingsViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                resolvedViewModel = (PushLocationSettingsViewModel) created;
            }
            composerImpl.q();
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreen (PushLocationSettingsScreen.kt:42)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedScope = composerImpl.H();
            V_2 empty = androidx.compose.runtime.j_2.a;
            // The scope is built only when the stored value equals empty, then stored, so later
            // passes reuse the same scope.
            if (rememberedScope == empty) {
                rememberedScope = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.f0(rememberedScope);
            }
            CoroutineScope composeScope = (CoroutineScope) rememberedScope;
            MeteoContentId contentId = MeteoContentId.PUSH_LOCATION_SETTINGS;
            x_2 currentDestination = navController.h();
            // navLevel is null when the controller has no current destination, and CollectTracking
            // receives that null as is.
            MeteoNavLevel1 navLevel = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // Each tracking handler is rebuilt when the scope or tracking service changes, or when
            // nothing is stored yet. The two handlers differ only in their final kind argument, 0
            // or 1.
            boolean firstChanged = composerImpl.i(composeScope) | composerImpl.i(trackingService);
            Object firstTrackingHandler = composerImpl.H();
            if (firstChanged || firstTrackingHandler == empty) {
                firstTrackingHandler = new PushLocationTrackingHandler(composeScope, trackingService, 0);
                composerImpl.f0(firstTrackingHandler);
            }
            Ya.l_2 firstCallback = (Ya.l_2) firstTrackingHandler;
            boolean secondChanged = composerImpl.i(composeScope) | composerImpl.i(trackingService);
            Object secondTrackingHandler = composerImpl.H();
            if (secondChanged || secondTrackingHandler == empty) {
                secondTrackingHandler = new PushLocationTrackingHandler(composeScope, trackingService, 1);
                composerImpl.f0(secondTrackingHandler);
            }
            TrackingComposables.CollectTracking(contentId, navLevel, firstCallback, (Ya.l_2) secondTrackingHandler, composerImpl, 6);
            LocationPermissionHolder permissionHolder = LocationPermissionKt.rememberLocationPermissionsState(null, composerImpl, 1);
            // Connects the view model's locationPermission to the remembered holder before uiState
            // is read.
            LocationPermissionKt.Connect(resolvedViewModel.locationPermission, permissionHolder, composerImpl, 8);
            d0_2 uiState = androidx.lifecycle.compose.a_2.f(resolvedViewModel.uiState, composerImpl);
            // Background location is tracked as its own permission state, separate from the
            // holder. The scaffold content receives both.
            com.google.accompanist.permissions.d_2 backgroundPermission = com.google.accompanist.permissions.a_2.g("android.permission.ACCESS_BACKGROUND_LOCATION",
                    null, composerImpl, 2);
            androidx.compose.runtime.internal.a_2 topBar = androidx.compose.runtime.internal.b_2.e(1072576287,
                    new ScreenContentLambda(composeScope, trackingService, navController, uiState, 9), composerImpl);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
            ch.srf.meteo.feature.common.scaffold.TopBarKt.MeteoScaffold(topBar, null, colorScheme.p, null,
                    androidx.compose.runtime.internal.b_2.e(1521042723, new ComposeLambda(backgroundPermission, context, permissionHolder, resolvedViewModel, uiState, 14), composerImpl),
                    composerImpl, 24582, 10);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            composerImpl.N();
            resolvedViewModel = viewModel;
        }
        // The restart callback carries the resolved view model and the caller's original changed,
        // not dirty.
        s0 restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new PushTagUpdateLambda(resolvedViewModel, changed);
        }
    }

    /**
     * The title uses locationName when it is present and a fixed string otherwise. The caller's
     * modifier is never used; Modifier.Companion always goes to UpTopBar.
     */
    public static final void TopBar(String locationName, Function0 onBack, Modifier modifier, Composer composer, int changed) {
        String title;
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        composerImpl.W(311920629);
        // 4 or 2 marks whether locationName changed, 32 or 16 whether onBack changed, and 384 is
        // always set. With no change and changed = 0, dirty = 402, and 402 & 147 = 146, so the
        // check is false.
        int dirty = (composerImpl.g(locationName != null ? new LocationName(locationName) : null) ? 4 : 2) | changed
                | (composerImpl.i(onBack) ? 32 : 16) | 384;
        if (composerImpl.K(dirty & 1, (dirty & 147) != 146)) {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.location.TopBar (PushLocationSettingsScreen.kt:131)");
            }
            if (locationName != null) {
                composerImpl.U(-1881596651);
                title = LocationFactory.formatString(2131886732, new Object[]{locationName}, composerImpl);
                composerImpl.p(false);
            } else {
                composerImpl.U(-1881503558);
                title = LocationFactory.getString(composerImpl, 2131886693);
                composerImpl.p(false);
            }
            androidx.compose.runtime.internal.a_2 titleContent = androidx.compose.runtime.internal.b_2.e(-597590962,
                    new TopBarTitleLambda(title, 1), composerImpl);
            Modifier.Companion defaultModifier = Modifier.Companion;
            // Shifting by 6 moves onBack's 16/32 flags to 1024/2048, matching onBack's place as
            // fourth argument in the 3-bits-per-parameter layout.
            ch.srf.meteo.feature.common.scaffold.TopBarKt.UpTopBar(defaultModifier, titleContent, null, onBack, composerImpl, 54 | ((dirty << 6) & 7168), 4);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
            // modifier is overwritten so that the restart callback carries the default rather than
            // the caller's modifier.
            modifier = defaultModifier;
        } else {
            composerImpl.N();
        }
        s0 restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new PushLocationTopBarContent(locationName, onBack, modifier, changed);
        }
    }
}
