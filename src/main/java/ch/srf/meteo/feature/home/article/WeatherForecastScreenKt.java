/*
 * Composes the weather forecast screen for an optional year, month and day. It resolves a view
 * model, preferring the argument over one from the current ViewModelStoreOwner via a Hilt factory,
 * wires tracking through remembered TrackingLaunchAction callbacks, runs fetchDateEffect in a
 * LaunchedEffect keyed on the date strings, and feeds the view model's UI state to a
 * MeteoScaffold's top bar and body. The dirty bits decide whether the body runs or is skipped, and
 * endRestartGroup's scope gets a lambda that recomposes with the resolved arguments. Remembered
 * slots are read in a fixed order that must not vary between compositions.
 */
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
     * Bits 1, 2 and 4 of defaults mark year, month and day as defaulted; changed is widened below
     * into dirty.
     */
    public static final void WeatherForecastScreen(String year, String month, String day, WeatherForecastViewModel viewModel, Composer composer, int changed, int defaults) {
        // The group key passed here pairs with endRestartGroup; both the executing and the
        // skipping branch reach that call, so no early return may sit between them.
        composer.startRestartGroup(730765309);
        // Nonzero when the caller left year defaulted; year is then replaced by null when defaults
        // are resolved below.
        int yearDefault = defaults & 1;
        int dirtyYear;
        String currentYear;
        if (yearDefault != 0) {
            // Each key owns a 3-bit slot: year mask 0xe, month 0x70, day 0x380. A defaulted key
            // fills its slot with 6, 0x30 or 0x180. Otherwise the slot gets 4, 32 or 256 when changed
            // returns true, else 2, 16 or 128.
            dirtyYear = changed | 6;
            currentYear = year;
        } else {
            currentYear = year;
            dirtyYear = changed | (composer.changed(year) ? 4 : 2);
        }
        int monthDefault = defaults & 2;
        int dirtyMonth;
        String currentMonth;
        if (monthDefault != 0) {
            dirtyMonth = dirtyYear | 0x30;
            currentMonth = month;
        } else {
            currentMonth = month;
            dirtyMonth = dirtyYear | (composer.changed(month) ? 32 : 16);
        }
        int dayDefault = defaults & 4;
        int dirtyDay;
        String currentDay;
        if (dayDefault != 0) {
            dirtyDay = dirtyMonth | 0x180;
            currentDay = day;
        } else {
            currentDay = day;
            dirtyDay = dirtyMonth | (composer.changed(day) ? 256 : 128);
        }
        // Sets 0x400 inside the view model's slot 0x1c00; that slot is masked out again before the
        // effect test, which asks composer.changed about the view model directly.
        int dirty = dirtyDay | 0x400;
        boolean noChange = false;
        WeatherForecastViewModel currentViewModel;
        // 0x493 tests bit 0 and the low bit of each slot. Example: changed 0 with changed() false for all
        // keys gives dirty 2|16|128|0x400 = 0x492 = 1170, so the condition is false.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Default values are resolved only between startDefaults and endDefaults, in the
            // branch taken when defaults are invalid or changed lacks bit 0.
            composer.startDefaults();
            MeteoNavLevel1 navLevel = null;
            int dirtyWithoutViewModel;
            // The restart lambda ORs 1 into changed, so on a restart with valid defaults the
            // values it captured are reused exactly as passed, e.g. a year already nulled stays
            // null.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentViewModel = viewModel;
                dirtyWithoutViewModel = dirty & ~0x1c00;
            } else {
                // A defaulted key becomes null even when a value was passed, so the fetch effect,
                // the LaunchedEffect keys and the restart lambda all see null for it.
                if (yearDefault != 0) {
                    currentYear = null;
                }
                if (monthDefault != 0) {
                    currentMonth = null;
                }
                if (dayDefault != 0) {
                    currentDay = null;
                }
                // default view model from the current store owner
                composer.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                // Reading LocalViewModelStoreOwner gives null when no owner is provided; the
                // screen then fails at once instead of composing without a view model.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Factory and store come from the same owner, so ViewModelKt.viewModel returns the
                // WeatherForecastViewModel that owner already keeps and uses the Hilt factory only
                // when it has none.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
                // The two startReplaceGroup calls are matched by the two endReplaceGroup calls after
                // creation; keep them equal in number and order.
                composer.startReplaceGroup(1729797275);
                // Owners without a default factory get the fixed extras CreationExtras.Empty.INSTANCE.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(WeatherForecastViewModel.class, owner, null, factory, extras, composer, 0, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                // A non-null viewModel argument takes precedence over the owner's instance.
                currentViewModel = viewModel != null ? viewModel : (WeatherForecastViewModel) created;
                dirtyWithoutViewModel = dirty & ~0x1c00;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(730765309, dirty, -1, "ch.srf.meteo.feature.home.article.WeatherForecastScreen (WeatherForecastScreen.kt:51)");
            }
            // The navigation controller feeds the nav level, the tracking service both tracking
            // callbacks and the top bar, and the context only the top bar.
            NavController navController = composer.consume(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = composer.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Companion.getEmpty marks a slot never written, so the coroutine scope is
            // created on first composition and the same scope is returned on later ones.
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId contentId = MeteoContentId.WEATHER_FORECAST;
            // With no current destination, navLevel stays null and CollectTracking receives null
            // for it.
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null) {
                navLevel = MeteoNavigationKt.navLevel(destination);
            }
            // | rather than || so both changed calls always run; || would skip the second call whenever
            // the first is true.
            boolean pageViewInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object pageViewCallback = composer.rememberedValue();
            // Kind 0 is rebuilt only when the scope or service instance changes; otherwise the
            // remembered callback is passed again, keeping its identity stable for
            // CollectTracking.
            if (pageViewInvalid || pageViewCallback == empty) {
                pageViewCallback = new TrackingLaunchAction(coroutineScope, trackingService, 0);
                composer.updateRememberedValue(pageViewCallback);
            }
            kotlin.jvm.functions.Function1 onPageView = (kotlin.jvm.functions.Function1) pageViewCallback;
            // Both changed calls are made again for kind 1 because each call compares against its
            // own stored slot; skipping them would shift every slot read afterwards.
            boolean eventInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object eventCallback = composer.rememberedValue();
            if (eventInvalid || eventCallback == empty) {
                eventCallback = new TrackingLaunchAction(coroutineScope, trackingService, 1);
                composer.updateRememberedValue(eventCallback);
            }
            TrackingComposables.CollectTracking(contentId, navLevel, onPageView, (kotlin.jvm.functions.Function1) eventCallback, composer, 6);
            // True when any key slot holds 4, 32 or 256, or changed reports the view model. Example:
            // dirty 0x492 with changed false gives false, so the stored effect is kept.
            boolean effectChanged = (dirtyWithoutViewModel & 0xe) == 4 | (dirtyWithoutViewModel & 0x70) == 32
                    | ((dirtyWithoutViewModel & 0x380) == 256 ? true : noChange) | composer.changed(currentViewModel);
            Object effect = composer.rememberedValue();
            // The fetch lambda captures the resolved date strings and view model, so it is rebuilt
            // when any of them changes and otherwise reused from the slot.
            if (effectChanged || effect == empty) {
                final String effectYear = currentYear, effectMonth = currentMonth, effectDay = currentDay;
                final WeatherForecastViewModel effectViewModel = currentViewModel;
                kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object> loadEffect = (effectScope, continuation) ->
                        FetchDateEffectKt.fetchDateEffect(effectYear, effectMonth, effectDay, effectViewModel, continuation);
                composer.updateRememberedValue(loadEffect);
                effect = loadEffect;
            }
            // Keyed on the three date strings only: a new date, e.g. month going from null to a
            // value, cancels and relaunches the effect, while a new view model alone only swaps
            // the remembered lambda and the running effect keeps the old one.
            EffectsKt.LaunchedEffect(currentYear, currentMonth, currentDay, (kotlin.jvm.functions.Function2) effect, composer, 0);
            // The one State object goes to both the top bar and the body lambdas, so both read the
            // same latest UI state of the view model.
            State uiState = FlowExtKt.collectAsStateWithLifecycle(currentViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
            // rememberComposableLambda keeps the lambda object under this key across
            // recompositions and updates what it captured, so MeteoScaffold gets the same instance
            // each time.
            Object topBar = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-220824404, true,
                    WeatherForecastScreenComposables.topBar(coroutineScope, context, trackingService, uiState), composer, 54);
            ColorScheme colorScheme = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.$stable);
            // The third argument is the theme's Surface color resolved through fromToken; the
            // defaults mask 10 sets bits 1 and 3, matching the two null arguments.
            TopBarKt.MeteoScaffold((kotlin.jvm.functions.Function3) topBar, null, ColorSchemeKt.fromToken(colorScheme, androidx.compose.material3.tokens.ColorSchemeKeyTokens.Surface), null, (kotlin.jvm.functions.Function3)
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(227642032, true, WeatherForecastScreenComposables.body(currentViewModel, uiState), composer, 54), composer, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // When skipped, the raw parameters are kept, so the restart lambda captures them
            // unchanged.
            currentViewModel = viewModel;
        }
        // The restart lambda holds the resolved keys and view model with the original changed
        // and defaults bits, not dirty.
        ScopeUpdateScope scope = composer.endRestartGroup();
        // endRestartGroup returns null when the group needs no restart scope, and then no lambda
        // is registered.
        if (scope != null) {
            final String restartYear = currentYear, restartMonth = currentMonth, restartDay = currentDay;
            final WeatherForecastViewModel restartViewModel = currentViewModel;
            scope.updateScope((restartComposer, restartChanged) -> {
                // restartChanged is ignored; bit 0 set by changed | 1 sends the next run through
                // the reuse branch of the defaults check while defaults are still valid.
                WeatherForecastScreen(restartYear, restartMonth, restartDay, restartViewModel, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
