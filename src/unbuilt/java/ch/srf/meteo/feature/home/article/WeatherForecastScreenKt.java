package ch.srf.meteo.feature.home.article;

import android.content.Context;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.s0;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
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

import kotlinx.coroutines.CoroutineScope;

public abstract class WeatherForecastScreenKt {
    /**
     * Bits 1, 2 and 4 of defaults mark key1, key2 and key3 as defaulted; changed is widened below
     * into dirty.
     */
    public static final void WeatherForecastScreen(String key1, String key2, String key3, WeatherForecastViewModel viewModel, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.W(730765309);
        int key1Default = defaults & 1;
        int dirty1;
        String currentKey1;
        if (key1Default != 0) {
            // Each key owns a 3-bit slot: key1 mask 0xe, key2 0x70, key3 0x380. A defaulted key
            // fills its slot with 6, 0x30 or 0x180. Otherwise the slot gets 4, 32 or 256 when g
            // returns true, else 2, 16 or 128.
            dirty1 = changed | 6;
            currentKey1 = key1;
        } else {
            currentKey1 = key1;
            dirty1 = changed | (composerImpl.g(key1) ? 4 : 2);
        }
        int key2Default = defaults & 2;
        int dirty2;
        String currentKey2;
        if (key2Default != 0) {
            dirty2 = dirty1 | 0x30;
            currentKey2 = key2;
        } else {
            currentKey2 = key2;
            dirty2 = dirty1 | (composerImpl.g(key2) ? 32 : 16);
        }
        int key3Default = defaults & 4;
        int dirty3;
        String currentKey3;
        if (key3Default != 0) {
            dirty3 = dirty2 | 0x180;
            currentKey3 = key3;
        } else {
            currentKey3 = key3;
            dirty3 = dirty2 | (composerImpl.g(key3) ? 256 : 128);
        }
        // The view-model slot (mask 0x1c00) always gets 0x400, whatever viewModel is.
        int dirty = dirty3 | 0x400;
        boolean noChange = false;
        WeatherForecastViewModel currentViewModel;
        // 0x493 tests bit 0 and the low bit of each slot. Example: changed 0 with g false for all
        // keys gives dirty 2|16|128|0x400 = 0x492 = 1170, so the condition is false.
        if (composerImpl.K(dirty & 1, (dirty & 0x493) != 1170)) {
            composerImpl.P();
            MeteoNavLevel1 navLevel = null;
            int dirtyWithoutViewModel;
            // This branch keeps the passed keys and view model; only the other branch turns
            // defaulted keys into null and creates a view model.
            if ((changed & 1) != 0 && !composerImpl.w()) {
                composerImpl.N();
                currentViewModel = viewModel;
                dirtyWithoutViewModel = dirty & ~0x1c00;
            } else {
                if (key1Default != 0) {
                    currentKey1 = null;
                }
                if (key2Default != 0) {
                    currentKey2 = null;
                }
                if (key3Default != 0) {
                    currentKey3 = null;
                }
                // default view model from the current store owner
                composerImpl.V(1890788296);
                ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(owner, composerImpl);
                // The two V calls are matched by the two p(false) calls after creation; keep them
                // equal in number and order.
                composerImpl.V(1729797275);
                // Owners without a default factory get the fixed extras Y0.a_2.b.
                Y0.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                ViewModel created = tc.b_2.o(WeatherForecastViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                currentViewModel = (WeatherForecastViewModel) created;
                // Clearing the view-model slot leaves only key bits for the effect check below.
                dirtyWithoutViewModel = dirty & ~0x1c00;
            }
            composerImpl.q();
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.article.WeatherForecastScreen (WeatherForecastScreen.kt:51)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object scopeValue = composerImpl.H();
            V_2 empty = androidx.compose.runtime.j_2.a;
            // The scope is created only when the stored value is the empty marker, then stored, so
            // later passes reuse it.
            if (scopeValue == empty) {
                scopeValue = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                composerImpl.f0(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId contentId = MeteoContentId.WEATHER_FORECAST;
            x_2 destination = navController.h();
            // navLevel stays null when the controller has no current destination.
            if (destination != null) {
                navLevel = MeteoNavigationKt.navLevel(destination);
            }
            // | rather than || so both i calls always run; || would skip the second call whenever
            // the first is true.
            boolean trackingChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object firstCallback = composerImpl.H();
            if (trackingChanged || firstCallback == empty) {
                // The two callbacks differ only in the last argument, 0 here and 1 below, and are
                // rebuilt under the same condition.
                firstCallback = new WeatherForecastScreenKt$WeatherForecastScreen$2$1(coroutineScope, trackingService, 0);
                composerImpl.f0(firstCallback);
            }
            kotlin.jvm.functions.Function1 onFirstEvent = (kotlin.jvm.functions.Function1) firstCallback;
            boolean trackingChanged2 = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object secondCallback = composerImpl.H();
            if (trackingChanged2 || secondCallback == empty) {
                secondCallback = new WeatherForecastScreenKt$WeatherForecastScreen$2$1(coroutineScope, trackingService, 1);
                composerImpl.f0(secondCallback);
            }
            TrackingComposables.CollectTracking(contentId, navLevel, onFirstEvent, (kotlin.jvm.functions.Function1) secondCallback, composerImpl, 6);
            // True when any key slot holds 4, 32 or 256, or i reports the view model. Example:
            // dirty 0x492 with i false gives false, so the stored effect is kept.
            boolean effectChanged = (dirtyWithoutViewModel & 0xe) == 4 | (dirtyWithoutViewModel & 0x70) == 32
                    | ((dirtyWithoutViewModel & 0x380) == 256 ? true : noChange) | composerImpl.i(currentViewModel);
            Object effect = composerImpl.H();
            if (effectChanged || effect == empty) {
                WeatherForecastScreenKt$WeatherForecastScreen$3$1 loadEffect = new WeatherForecastScreenKt$WeatherForecastScreen$3$1(currentKey1,
                        currentKey2, currentKey3, currentViewModel, null);
                composerImpl.f0(loadEffect);
                effect = loadEffect;
            }
            // Keyed on the three resolved keys; the effect was built with the resolved view model.
            androidx.compose.runtime.c_2.h(currentKey1, currentKey2, currentKey3, (kotlin.jvm.functions.Function2) effect, composerImpl);
            d0_2 uiState = androidx.lifecycle.compose.a_2.f(currentViewModel.uiState, composerImpl);
            androidx.compose.runtime.internal.a_2 topBar = androidx.compose.runtime.internal.b_2.e(-220824404,
                    new ScreenContentLambda(coroutineScope, context, trackingService, uiState, 4), composerImpl);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
            }
            ColorScheme colorScheme = (ColorScheme) composerImpl.k(Z_2.a);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
            TopBarKt.MeteoScaffold(topBar, null, colorScheme.p, null,
                    androidx.compose.runtime.internal.b_2.e(227642032, new ArticleContent(currentViewModel, uiState), composerImpl), composerImpl, 24582, 10);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            composerImpl.N();
            // When the condition fails, the passed keys and view model stay as given, defaulted
            // keys included.
            currentViewModel = viewModel;
        }
        // The value stored in d holds the resolved keys and view model with the original changed
        // and defaults bits, not dirty.
        s0 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new androidx.compose.material3.d_2(currentKey1, currentKey2, currentKey3, currentViewModel, changed, defaults);
        }
    }
}
