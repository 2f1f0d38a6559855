/*
 * Composes the home page settings screen around a HomePageSettingsViewModel, which comes from Hilt
 * via the current ViewModelStoreOwner unless a restart supplies it. Two remembered tracking
 * callbacks are built from a remembered coroutine scope and the tracking service, and
 * CollectTracking receives them with a content id and the navigation level. Three view model flows
 * become state that the body reads inside MeteoScaffold with the home page top bar. On restart, a
 * HomePageSettingsComposable re-invokes the method with the resolved view model.
 */
package ch.srf.meteo.feature.more.homepage;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;
import kotlin.coroutines.EmptyCoroutineContext;





public abstract class HomePageSettingsScreenKt {

    public static final void HomePageSettingsScreen(HomePageSettingsViewModel viewModel, Composer composer, int changedFlags) {
        HomePageSettingsViewModel homePageSettingsViewModel;
        Composer composerImpl = composer.startRestartGroup(-1128047992);
        int dirty = changedFlags | 2;
        // With bit 1 forced on, the test passes only when bit 0 of changedFlags is set. For
        // example, 1 gives dirty 3 and always runs, while 0 gives 2 and runs only when the
        // composer may not skip.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            // Bit 0 means an already resolved view model was passed in; without it, or after the
            // defaults were invalidated, one is resolved here.
            if ((changedFlags & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                // Default argument: resolve the view model from the current store owner
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    // Resolution needs a ViewModelStoreOwner in the composition; without one the
                    // screen fails at this point.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners lacking a default factory use the fixed extras CreationExtras.Empty.INSTANCE.
                CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The instance is scoped to the owner, so later calls get the same view model
                // rather than a new one.
                ViewModel resolveViewModel = ViewModelKt.viewModel(HomePageSettingsViewModel.class, viewModelStoreOwner, null, factory, extras, composerImpl, 0, 0);
                // These calls close the extras group and then the default group, mirroring the
                // order in which they were opened.
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                homePageSettingsViewModel = (HomePageSettingsViewModel) resolveViewModel;
            } else {
                // The defaults group is skipped so its slots stay aligned with the pass that
                // resolved them.
                composerImpl.skipToGroupEnd();
                homePageSettingsViewModel = viewModel;
            }
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1128047992, -1, -1, "ch.srf.meteo.feature.more.homepage.HomePageSettingsScreen (HomePageSettingsScreen.kt:30)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.LocalNavController);
            TrackingService service = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // The scope is created only on the first composition; later passes read the same
                // scope back from its slot.
                rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            MeteoContentId id = MeteoContentId.DAILY_PREVIEW_SETTINGS;
            NavDestination backStackEntry = navController.getCurrentDestination();
            MeteoNavLevel1 level = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry) : null;
            // Both changed calls must run, hence the bitwise or: each consumes a slot, and
            // skipping one would misalign every slot read after it.
            boolean pageViewInvalid = composerImpl.changed(scope) | composerImpl.changed(service);
            Object pageViewHandler = composerImpl.rememberedValue();
            if (pageViewInvalid || pageViewHandler == empty) {
                // The page view handler comes first and the event handler second; their order
                // matters.
                pageViewHandler = TrackingCallbackKt.PageViewTrackingCallback(scope, service);
                composerImpl.updateRememberedValue(pageViewHandler);
            }
            Function1 onPageView = (Function1) pageViewHandler;
            // Fresh checks are needed for the second handler because the earlier ones consumed
            // their own slots.
            boolean eventInvalid = composerImpl.changed(scope) | composerImpl.changed(service);
            Object eventHandler = composerImpl.rememberedValue();
            if (eventInvalid || eventHandler == empty) {
                eventHandler = TrackingCallbackKt.EventTrackingCallback(scope, service);
                composerImpl.updateRememberedValue(eventHandler);
            }
            TrackingComposables.CollectTracking(id, level, onPageView, (Function1) eventHandler, composerImpl, 6);
            // The three flows are collected as state, so a change in days preview, home page choice
            // or connectivity recomposes the body.
            final State daysPreviewSetting = FlowExtKt.collectAsStateWithLifecycle(homePageSettingsViewModel.getDaysPreviewSetting(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State initialHomePageSetting = FlowExtKt.collectAsStateWithLifecycle(homePageSettingsViewModel.getInitialHomePageSetting(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State isConnected = FlowExtKt.collectAsStateWithLifecycle(homePageSettingsViewModel.getNetworkMonitor().onlineStatus, (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composerImpl, MaterialTheme.$stable);
            long background = ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface);
            // An effectively final copy is needed for the content lambda to capture the resolved
            // instance.
            final HomePageSettingsViewModel contentViewModel = homePageSettingsViewModel;
            Function3<PaddingValues, Composer, Integer, Unit> screenContent = (padding, contentComposer, contentChanged) -> {
                HomePageSettingsScreenContentKt.HomePageSettingsScreenContent(contentViewModel, isConnected, daysPreviewSetting, initialHomePageSetting, contentComposer, 0);
                return Unit.INSTANCE;
            };
            // Remembering it means the scaffold receives the same lambda object on each
            // recomposition, with its captures updated.
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1259552629, true, screenContent, composerImpl, 54);
            // The default mask 10 marks the second and fourth arguments, both null, as defaulted,
            // and 24582 flags the first and fifth as static.
            TopBarKt.MeteoScaffold((Function3) HomePageComposables.topBarContent, null, background, null, content, composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Storing it back means the restart callback carries the resolved view model rather
            // than the original argument.
            viewModel = homePageSettingsViewModel;
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The callback holds the resolved view model and restarts with only the force bit set.
            restartScope.updateScope(new HomePageSettingsComposable(viewModel, changedFlags));
        }
    }
}
