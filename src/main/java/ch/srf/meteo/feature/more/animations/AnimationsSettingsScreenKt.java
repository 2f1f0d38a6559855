/*
 * Builds the animations settings screen. It resolves or keeps a view model, hooks up page
 * tracking, and collects the animation flow, the rain-map flow and the online status as
 * lifecycle-aware State. These are handed to AnimationsSettingsContent inside MeteoScaffold, under
 * the shared top bar. Remembered values are read in a fixed slot order, so the scope, page-view
 * handler and event handler must be remembered in the same sequence on every composition.
 */
package ch.srf.meteo.feature.more.animations;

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

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public abstract class AnimationsSettingsScreenKt {
    /**
     * Settings screen for animations. A view model is resolved from the current owner unless bit 0
     * of changedFlags is set and composerImpl.getDefaultsInvalid() returns false; only then is the
     * passed one kept.
     */
    public static final void AnimationsSettingsScreen(AnimationsSettingsViewModel animationsSettingsViewModel, Composer composer, final int changedFlags) {
        // Opens the restart group that endRestartGroup closes below. Every start call here must be
        // matched in the same order, or the composer's group structure breaks.
        Composer composerImpl = composer.startRestartGroup(620036678);
        // Bit 1 is always forced on, so the check that follows depends only on bit 0 of
        // changedFlags. For example, changedFlags = 0 gives changed 2 and the check is false, while
        // changedFlags = 1 gives 3 and it is true.
        int changed = changedFlags | 2;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // startDefaults and endDefaults bracket the default-argument step, so a skip inside it
            // keeps the value stored on the earlier pass.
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
                // Hilt's factory for this owner creates the model when the owner's store holds
                // none yet.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners of type HasDefaultViewModelProviderFactory supply their own default creation extras; every other owner
                // falls back to CreationExtras.Empty.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key the store keys the model by its class, so each composition under
                // the same owner gets the same instance.
                ViewModel createdViewModel = ViewModelKt.viewModel(AnimationsSettingsViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                animationsSettingsViewModel = (AnimationsSettingsViewModel) createdViewModel;
            }
            final AnimationsSettingsViewModel viewModel = animationsSettingsViewModel;
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(620036678, changed, -1, "ch.srf.meteo.feature.more.animations.AnimationsSettingsScreen (AnimationsSettingsScreen.kt:38)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            // The coroutine scope is created only on the first composition, while the slot still
            // holds the empty marker, and is reused after that. It lives as long as this call
            // stays in the composition.
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            MeteoContentId meteoContentId = MeteoContentId.ANIMATIONS_SETTINGS;
            // Before any destination is set, getCurrentDestination returns null, and the nav level
            // passed to tracking is null as well.
            NavDestination currentDestination = navController.getCurrentDestination();
            MeteoNavLevel1 meteoNavLevel1 = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // The non-short-circuit | makes both changed calls run every time. Each call consumes
            // a slot, so skipping one would shift every later remembered value.
            boolean pageViewInvalid = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object pageViewHandler = composerImpl.rememberedValue();
            // The handler is rebuilt when the scope or the tracking service changed, or on the
            // first composition. Otherwise the remembered handler is reused, which keeps its
            // identity stable for CollectTracking.
            if (pageViewInvalid || pageViewHandler == empty) {
                pageViewHandler = new AnimationsTrackingHandler(coroutineScope, trackingService, 0);
                composerImpl.updateRememberedValue(pageViewHandler);
            }
            Function1 onPageView = (Function1) pageViewHandler;
            boolean eventInvalid = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object eventHandler = composerImpl.rememberedValue();
            if (eventInvalid || eventHandler == empty) {
                eventHandler = new AnimationsTrackingHandler(coroutineScope, trackingService, 1);
                composerImpl.updateRememberedValue(eventHandler);
            }
            // Tracking gets the fixed ANIMATIONS_SETTINGS id, the nav level found above and the
            // two handlers, with variant 0 passed third and variant 1 fourth.
            TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, onPageView, (Function1) eventHandler, composerImpl, 6);
            // By default, collectAsStateWithLifecycle collects only while the lifecycle is at
            // least STARTED, so the State keeps its last value while the screen is stopped.
            final State animationsState = FlowExtKt.collectAsStateWithLifecycle(viewModel.getAnimationsFlow(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State rainMapAnimationsState = FlowExtKt.collectAsStateWithLifecycle(viewModel.getRainMapAnimationsFlow(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State internetAvailableState = FlowExtKt.collectAsStateWithLifecycle(viewModel.networkMonitor.onlineStatus, (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composerImpl, MaterialTheme.$stable);
            long containerColor = ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface);
            // The lambda ignores the scaffold padding. It passes the State objects rather than
            // their values, so the reads happen inside the content.
            Function3<PaddingValues, Composer, Integer, Unit> screenContent = (padding, contentComposer, contentChanged) -> {
                AnimationsSettingsContentKt.AnimationsSettingsContent(internetAvailableState, viewModel, animationsState, rainMapAnimationsState, contentComposer, 0);
                return Unit.INSTANCE;
            };
            // Writing the resolved model back into the parameter lets the restart lambda capture
            // it, instead of the argument first received.
            animationsSettingsViewModel = viewModel;
            // Remembered under a fixed key, the composable lambda keeps one instance across
            // recompositions while its block is updated.
            Function3 content = ComposableLambdaKt.rememberComposableLambda(712747571, true, screenContent, composerImpl, 54);
            TopBarKt.MeteoScaffold((Function3) AnimationsScreenComposables.topBarContent, null, containerColor, null, content, composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Restart this composable on recomposition
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        // endRestartGroup returns null when the composer has no scope to restart, and then nothing
        // is scheduled.
        if (restartScope != null) {
            final AnimationsSettingsViewModel restartViewModel = animationsSettingsViewModel;
            restartScope.updateScope((restartComposer, restartChanged) -> {
                // Setting bit 0 makes the restarted call keep the captured model. For example,
                // changedFlags = 0 restarts with bit 0 set, so the defaults block skips unless the
                // defaults are invalid.
                AnimationsSettingsScreen(restartViewModel, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
