package ch.srf.meteo.feature.home.article;

import android.content.Context;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class WeatherForecastScreenKt {
    /**
     * Bits 1, 2 and 4 of defaults mark key1, key2 and key3 as defaulted; changed is widened below
     * into dirty.
     */
    public static final void WeatherForecastScreen(String key1, String key2, String key3, WeatherForecastViewModel viewModel, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(730765309);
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
            dirty1 = changed | (composerImpl.changed(key1) ? 4 : 2);
        }
        int key2Default = defaults & 2;
        int dirty2;
        String currentKey2;
        if (key2Default != 0) {
            dirty2 = dirty1 | 0x30;
            currentKey2 = key2;
        } else {
            currentKey2 = key2;
            dirty2 = dirty1 | (composerImpl.changed(key2) ? 32 : 16);
        }
        int key3Default = defaults & 4;
        int dirty3;
        String currentKey3;
        if (key3Default != 0) {
            dirty3 = dirty2 | 0x180;
            currentKey3 = key3;
        } else {
            currentKey3 = key3;
            dirty3 = dirty2 | (composerImpl.changed(key3) ? 256 : 128);
        }
        // The view-model slot (mask 0x1c00) always gets 0x400, whatever viewModel is.
        int dirty = dirty3 | 0x400;
        boolean noChange = false;
        WeatherForecastViewModel currentViewModel;
        // 0x493 tests bit 0 and the low bit of each slot. Example: changed 0 with g false for all
        // keys gives dirty 2|16|128|0x400 = 0x492 = 1170, so the condition is false.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composerImpl.startDefaults();
            MeteoNavLevel1 navLevel = null;
            int dirtyWithoutViewModel;
            // This branch keeps the passed keys and view model; only the other branch turns
            // defaulted keys into null and creates a view model.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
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
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                // The two V calls are matched by the two p(false) calls after creation; keep them
                // equal in number and order.
                composerImpl.startReplaceGroup(1729797275);
                // Owners without a default factory get the fixed extras CreationExtras.Empty.INSTANCE.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(WeatherForecastViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                currentViewModel = viewModel != null ? viewModel : (WeatherForecastViewModel) created;
                // Clearing the view-model slot leaves only key bits for the effect check below.
                dirtyWithoutViewModel = dirty & ~0x1c00;
            }
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(730765309, dirty, -1, "ch.srf.meteo.feature.home.article.WeatherForecastScreen (WeatherForecastScreen.kt:51)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.cache);
            TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The scope is created only when the stored value is the empty marker, then stored, so
            // later passes reuse it.
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId contentId = MeteoContentId.WEATHER_FORECAST;
            NavDestination destination = navController.getCurrentDestination();
            // navLevel stays null when the controller has no current destination.
            if (destination != null) {
                navLevel = MeteoNavigationKt.navLevel(destination);
            }
            // | rather than || so both i calls always run; || would skip the second call whenever
            // the first is true.
            boolean trackingChanged = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object firstCallback = composerImpl.rememberedValue();
            if (trackingChanged || firstCallback == empty) {
                // The two callbacks differ only in the last argument, 0 here and 1 below, and are
                // rebuilt under the same condition.
                firstCallback = new TrackingLaunchAction(coroutineScope, trackingService, 0);
                composerImpl.updateRememberedValue(firstCallback);
            }
            kotlin.jvm.functions.Function1 onFirstEvent = (kotlin.jvm.functions.Function1) firstCallback;
            boolean trackingChanged2 = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object secondCallback = composerImpl.rememberedValue();
            if (trackingChanged2 || secondCallback == empty) {
                secondCallback = new TrackingLaunchAction(coroutineScope, trackingService, 1);
                composerImpl.updateRememberedValue(secondCallback);
            }
            TrackingComposables.CollectTracking(contentId, navLevel, onFirstEvent, (kotlin.jvm.functions.Function1) secondCallback, composerImpl, 6);
            // True when any key slot holds 4, 32 or 256, or i reports the view model. Example:
            // dirty 0x492 with i false gives false, so the stored effect is kept.
            boolean effectChanged = (dirtyWithoutViewModel & 0xe) == 4 | (dirtyWithoutViewModel & 0x70) == 32
                    | ((dirtyWithoutViewModel & 0x380) == 256 ? true : noChange) | composerImpl.changed(currentViewModel);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == empty) {
                final String effectKey1 = currentKey1, effectKey2 = currentKey2, effectKey3 = currentKey3;
                final WeatherForecastViewModel effectViewModel = currentViewModel;
                kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object> loadEffect = (effectScope, continuation) ->
                        FetchDateEffectKt.fetchDateEffect(effectKey1, effectKey2, effectKey3, effectViewModel, continuation);
                composerImpl.updateRememberedValue(loadEffect);
                effect = loadEffect;
            }
            // Keyed on the three resolved keys; the effect was built with the resolved view model.
            EffectsKt.LaunchedEffect(currentKey1, currentKey2, currentKey3, (kotlin.jvm.functions.Function2) effect, composerImpl, 0);
            State uiState = FlowExtKt.collectAsStateWithLifecycle(currentViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            Object topBar = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-220824404, true,
                    WeatherForecastScreenComposables.topBar(coroutineScope, context, trackingService, uiState), composerImpl, 54);
            ColorScheme colorScheme = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composerImpl, androidx.compose.material3.MaterialTheme.$stable);
            TopBarKt.MeteoScaffold((kotlin.jvm.functions.Function3) topBar, null, ColorSchemeKt.fromToken(colorScheme, androidx.compose.material3.tokens.ColorSchemeKeyTokens.Surface), null, (kotlin.jvm.functions.Function3)
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(227642032, true, WeatherForecastScreenComposables.body(currentViewModel, uiState), composerImpl, 54), composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            // When the condition fails, the passed keys and view model stay as given, defaulted
            // keys included.
            currentViewModel = viewModel;
        }
        // The value stored in d holds the resolved keys and view model with the original changed
        // and defaults bits, not dirty.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final String restartKey1 = currentKey1, restartKey2 = currentKey2, restartKey3 = currentKey3;
            final WeatherForecastViewModel restartViewModel = currentViewModel;
            scope.updateScope((restartComposer, restartChanged) -> {
                WeatherForecastScreen(restartKey1, restartKey2, restartKey3, restartViewModel, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
