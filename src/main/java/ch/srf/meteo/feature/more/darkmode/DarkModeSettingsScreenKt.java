/*
 * Builds the dark mode settings screen. It resolves or keeps a view model, hooks up page tracking,
 * and collects the dark mode flow and the online status as lifecycle-aware State. These go to
 * DarkModeSettingsContent inside MeteoScaffold, under the shared top bar. Remembered values are
 * read in a fixed slot order, so the coroutine scope, page-view handler and event handler must be
 * remembered in this sequence on every composition.
 */
package ch.srf.meteo.feature.more.darkmode;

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
import ch.srf.meteo.data.preferences.DarkModeSetting;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;
import kotlin.coroutines.EmptyCoroutineContext;





public abstract class DarkModeSettingsScreenKt {
    /**
     * All DarkModeSetting constants in declaration order, fetched once when the class loads.
     */
    public static final kotlin.enums.EnumEntries<DarkModeSetting> settingEntries = DarkModeSetting.getEntries();

    /**
     * Dark mode settings screen. The view model comes from the current owner unless bit 0 of
     * changedFlags is set and composerImpl.getDefaultsInvalid() returns false; only then is the
     * argument kept.
     */
    public static final void DarkModeSettingsScreen(DarkModeSettingsViewModel darkModeSettingsViewModel, Composer composer, final int changedFlags) {
        // Opens the restart group that endRestartGroup closes below. The start and end calls must
        // stay balanced and in the same order.
        Composer composerImpl = composer.startRestartGroup(-2604078);
        // OR-ing in 2 fixes bit 1, so the following test reduces to bit 0 of changedFlags. For
        // example, changedFlags = 0 yields 2 (false) and changedFlags = 1 yields 3 (true).
        int changed = changedFlags | 2;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // startDefaults and endDefaults bracket the default-argument step, so skipping inside
            // it keeps the model stored earlier.
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                // Resolve the default view model from the current ViewModelStoreOwner
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Hilt's factory for this owner creates the model when the owner's store has none
                // yet.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that are HasDefaultViewModelProviderFactory provide their own creation extras; all others use CreationExtras.Empty.INSTANCE.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // A null key makes the store key the model by its class, so the same owner always
                // returns the same instance.
                ViewModel createdViewModel = ViewModelKt.viewModel(DarkModeSettingsViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                darkModeSettingsViewModel = (DarkModeSettingsViewModel) createdViewModel;
            }
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2604078, -1, -1, "ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreen (DarkModeSettingsScreen.kt:47)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The coroutine scope is created only while the slot still holds the empty marker, on
            // the first composition, and is reused afterwards. It lives while this call stays in
            // the composition.
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            MeteoContentId meteoContentId = MeteoContentId.DARK_MODE_SETTINGS;
            // A null current destination gives a null nav level for tracking.
            NavDestination currentDestination = navController.getCurrentDestination();
            MeteoNavLevel1 meteoNavLevel1 = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // Both changed calls must run every time, because each consumes a slot. This is why
            // the non-short-circuit | is used.
            boolean pageViewInvalid = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object pageViewHandler = composerImpl.rememberedValue();
            // The handler is rebuilt on the first composition or when the scope or tracking
            // service changed. Otherwise the remembered instance is reused, so CollectTracking
            // sees a stable handler.
            if (pageViewInvalid || pageViewHandler == empty) {
                pageViewHandler = new DarkModeTrackingHandler(coroutineScope, trackingService, 0);
                composerImpl.updateRememberedValue(pageViewHandler);
            }
            Function1 onPageView = (Function1) pageViewHandler;
            boolean eventInvalid = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object eventHandler = composerImpl.rememberedValue();
            if (eventInvalid || eventHandler == empty) {
                eventHandler = new DarkModeTrackingHandler(coroutineScope, trackingService, 1);
                composerImpl.updateRememberedValue(eventHandler);
            }
            // Tracking gets the fixed DARK_MODE_SETTINGS id, the nav level and both handlers, with
            // variant 0 third and variant 1 fourth.
            TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, onPageView, (Function1) eventHandler, composerImpl, 6);
            // By default, collection runs only while the lifecycle is at least STARTED, so the
            // State keeps its last value while the screen is stopped.
            final State darkModeState = FlowExtKt.collectAsStateWithLifecycle(darkModeSettingsViewModel.getDarkModeFlow(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State internetAvailableState = FlowExtKt.collectAsStateWithLifecycle(darkModeSettingsViewModel.networkMonitor.onlineStatus, (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composerImpl, MaterialTheme.$stable);
            long containerColor = ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface);
            // Copied into a final local after resolution, so the content lambda captures the model
            // actually in use.
            final DarkModeSettingsViewModel viewModel = darkModeSettingsViewModel;
            // The padding is ignored. The State objects themselves are passed, so their values are
            // read inside the content.
            Function3<PaddingValues, Composer, Integer, Unit> screenContent = (padding, contentComposer, contentChanged) -> {
                DarkModeSettingsContentKt.DarkModeSettingsContent(internetAvailableState, viewModel, darkModeState, contentComposer, 0);
                return Unit.INSTANCE;
            };
            // A fixed key keeps one composable lambda instance across recompositions while its
            // block is updated.
            Function3 content = ComposableLambdaKt.rememberComposableLambda(-1909970753, true, screenContent, composerImpl, 54);
            TopBarKt.MeteoScaffold((Function3) DarkModeScreenComposables.topBarContent, null, containerColor, null, content, composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Restart this composable on recomposition
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        // A null result means the composer has no scope to restart, so no restart is registered.
        if (restartScope != null) {
            final DarkModeSettingsViewModel restartViewModel = darkModeSettingsViewModel;
            restartScope.updateScope((restartComposer, restartChanged) -> {
                // The captured model is the resolved one, because the resolving branch overwrote
                // the parameter. Bit 0 then keeps it; for example, changedFlags = 0 restarts with
                // bit 0 set, and the defaults block skips unless the defaults are invalid.
                DarkModeSettingsScreen(restartViewModel, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
