/*
 * Composes the favorites settings screen: it obtains a FavoritesSettingsViewModel, wires up
 * tracking, turns two view model flows into state and hands them to the body inside MeteoScaffold
 * with the favorites top bar. The view model comes from Hilt via the current ViewModelStoreOwner
 * unless a restart supplies the one already resolved. A remembered coroutine scope and the
 * tracking service feed two remembered FavoritesTrackingHandler callbacks, which are rebuilt only
 * when either input changes. CollectTracking receives both callbacks with a content id and the
 * current navigation level, and a restart is registered that re-invokes the method with the force
 * bit set.
 */
package ch.srf.meteo.feature.more.favorites;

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






public abstract class FavoritesSettingsScreenKt {

    public static final void FavoritesSettingsScreen(FavoritesSettingsViewModel viewModel, Composer composer, final int changedFlags) {
        FavoritesSettingsViewModel favoritesSettingsViewModel;
        Composer composerImpl = composer.startRestartGroup(-389976572);
        // Setting bit 1 makes (dirty & 3) equal 2 or 3, so the test passes only on the force bit.
        // A changedFlags of 0 gives dirty 2, which runs only when the composer is not skipping,
        // while 1 gives 3, which always runs.
        int dirty = changedFlags | 2;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            // When bit 0 is set, as restarts pass it, the given view model is kept; otherwise, or
            // when the defaults were invalidated, a new default is resolved.
            if ((changedFlags & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                // Default argument: resolve the view model from the current store owner
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners without a default factory fall back to the fixed extras CreationExtras.Empty.INSTANCE.
                CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // ViewModelProvider returns the instance already stored in the owner for this
                // class and the default key, and creates it through the Hilt factory only on the
                // first request, so recompositions share one view model.
                ViewModel resolveViewModel = ViewModelKt.viewModel(FavoritesSettingsViewModel.class, viewModelStoreOwner, null, factory, extras, composerImpl, 0, 0);
                // These two calls close the groups opened for the default and for the extras, in
                // reverse order; a mismatch would corrupt the slot table.
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                favoritesSettingsViewModel = (FavoritesSettingsViewModel) resolveViewModel;
            } else {
                // Skipping the defaults group keeps its slots aligned with the pass that resolved
                // the default.
                composerImpl.skipToGroupEnd();
                favoritesSettingsViewModel = viewModel;
            }
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-389976572, -1, -1, "ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreen (FavoritesSettingsScreen.kt:38)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.LocalNavController);
            TrackingService service = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            // The scope is created once and then read back from its slot, so it lasts as long as
            // this call's place in the composition.
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) rememberedValue;
            MeteoContentId id = MeteoContentId.ANIMATIONS_SETTINGS;
            NavDestination backStackEntry = navController.getCurrentDestination();
            MeteoNavLevel1 level = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry) : null;
            // The bitwise or evaluates both changed calls, and each of them consumes a slot;
            // short-circuiting would shift every slot read afterwards.
            boolean pageViewInvalid = composerImpl.changed(scope) | composerImpl.changed(service);
            Object pageViewHandler = composerImpl.rememberedValue();
            if (pageViewInvalid || pageViewHandler == empty) {
                // Type 0 sends page views and type 1 tracking events; swapping them swaps the
                // two kinds of tracking.
                pageViewHandler = new FavoritesTrackingHandler(scope, service, 0);
                composerImpl.updateRememberedValue(pageViewHandler);
            }
            Function1 onPageView = (Function1) pageViewHandler;
            // A second pair of checks is needed because the earlier calls already used their slots
            // for the first handler.
            boolean eventInvalid = composerImpl.changed(scope) | composerImpl.changed(service);
            Object eventHandler = composerImpl.rememberedValue();
            if (eventInvalid || eventHandler == empty) {
                eventHandler = new FavoritesTrackingHandler(scope, service, 1);
                composerImpl.updateRememberedValue(eventHandler);
            }
            TrackingComposables.CollectTracking(id, level, onPageView, (Function1) eventHandler, composerImpl, 6);
            // The mask 7 leaves the lifecycle owner, minimum state and context at their defaults,
            // so collection follows the local lifecycle owner and pauses while it is below
            // started.
            final State showFavoritesOnMaps = FlowExtKt.collectAsStateWithLifecycle(favoritesSettingsViewModel.getShowFavoritesOnMaps(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            final State networkState = FlowExtKt.collectAsStateWithLifecycle(favoritesSettingsViewModel.getNetworkMonitor().onlineStatus, (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composerImpl, MaterialTheme.$stable);
            long background = ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface);
            // A final copy lets the lambda below capture the resolved instance.
            final FavoritesSettingsViewModel contentViewModel = favoritesSettingsViewModel;
            Function3<PaddingValues, Composer, Integer, Unit> screenContent = (padding, contentComposer, contentChanged) -> {
                FavoritesSettingsContentKt.FavoritesSettingsContent(networkState, contentViewModel, showFavoritesOnMaps, contentComposer, 0);
                return Unit.INSTANCE;
            };
            // Remembering keeps one lambda object across recompositions while updating what it
            // captures, so the scaffold sees a stable content argument.
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1368069233, true, screenContent, composerImpl, 54);
            // The default mask 10, binary 1010, marks the two null arguments as defaulted, and
            // 24582 reports the top bar and content lambdas as static.
            TopBarKt.MeteoScaffold((Function3) FavoritesComposables.topBarContent, null, background, null, content, composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writing the resolved instance back lets the restart lambda reuse it instead of
            // resolving the default again.
            viewModel = favoritesSettingsViewModel;
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup yields null when this group needs no restart, and then none is
        // registered.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            final FavoritesSettingsViewModel restartViewModel = viewModel;
            restartScope.updateScope((restartComposer, restartChanged) -> {
                // OR-ing in bit 0 forces the body to run and, through the defaults check, keeps
                // the captured view model.
                FavoritesSettingsScreen(restartViewModel, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
