/*
 * Draws the push location settings screen and its top bar with Jetpack Compose.
 * PushLocationSettingsScreen resolves its view model through Hilt and takes the nav controller,
 * tracking service and context from composition locals. It remembers a coroutine scope and two
 * tracking handlers built on it, wires location permissions, and collects the view model's UI
 * state before handing a top bar and a content lambda to MeteoScaffold. TopBar chooses a title
 * from an optional location name and shows an up bar that calls onBack. Each function registers a
 * restart lambda so Compose can run it again on its own.
 */
package ch.srf.meteo.feature.more.push.location;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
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

import ch.srf.android.location.LocationPermissionHolder;
import ch.srf.android.location.LocationPermissionKt;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.R;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public abstract class PushLocationSettingsScreenKt {
    /**
     * Bit 1 of changed is set by this function's own restart lambda; the viewModel argument is
     * kept only when that bit is set, and a call without it resolves the view model through Hilt
     * instead.
     */
    public static final void PushLocationSettingsScreen(PushLocationSettingsViewModel viewModel, Composer composer, final int changed) {
        Composer composerImpl = composer.startRestartGroup(2024166000);
        // Bit 2 is forced on, so dirty & 3 is 2 or 3 and differs from 2 only when bit 1 is set.
        // For example, changed 0 gives dirty 2, leaving the run to the composer's skipping state,
        // while changed 1 gives dirty 3 and runs the body.
        int dirty = changed | 2;
        PushLocationSettingsViewModel resolvedViewModel;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            // The restart lambda passes changed | 1, so a restart with valid defaults reuses the
            // instance resolved earlier instead of looking it up again.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedViewModel = viewModel;
            } else {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                // A missing ViewModelStoreOwner is a hard error here rather than a null view
                // model.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners without a default factory get empty creation extras, so creation proceeds
                // with no extras from the owner.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key the instance is scoped to the owner, so later compositions under
                // the same owner get the same PushLocationSettingsViewModel.
                ViewModel created = ViewModelKt.viewModel(PushLocationSettingsViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                resolvedViewModel = (PushLocationSettingsViewModel) created;
            }
            composerImpl.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2024166000, dirty, -1, "ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreen (PushLocationSettingsScreen.kt:42)");
            }
            // These three values come from whichever providers sit above this screen in the
            // composition.
            final NavController navController = composerImpl.consume(AppSettingsOpener.LocalNavController);
            final TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            final Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Remembered slots are read in call order, so the scope, page-view handler and event
            // handler must stay in this order; the scope is created on the first composition and
            // reused afterwards.
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            final CoroutineScope composeScope = (CoroutineScope) rememberedScope;
            MeteoContentId contentId = MeteoContentId.PUSH_LOCATION_SETTINGS;
            NavDestination currentDestination = navController.getCurrentDestination();
            // navLevel is null when the controller has no current destination, and CollectTracking
            // receives it as is.
            MeteoNavLevel1 navLevel = currentDestination != null ? MeteoNavigationKt.navLevel(currentDestination) : null;
            // Each tracking handler is rebuilt when the scope or tracking service changes, or when
            // nothing is stored yet.
            boolean pageViewInvalid = composerImpl.changed(composeScope) | composerImpl.changed(trackingService);
            Object pageViewHandler = composerImpl.rememberedValue();
            if (pageViewInvalid || pageViewHandler == empty) {
                pageViewHandler = PushLocationTrackingHandlerKt.pushLocationPageViewHandler(composeScope, trackingService);
                composerImpl.updateRememberedValue(pageViewHandler);
            }
            Function1 onPageView = (Function1) pageViewHandler;
            // The single | makes both changed calls run, as above; each one records its value in
            // the slot table, which keeps later slots aligned.
            boolean eventInvalid = composerImpl.changed(composeScope) | composerImpl.changed(trackingService);
            Object eventHandler = composerImpl.rememberedValue();
            if (eventInvalid || eventHandler == empty) {
                eventHandler = PushLocationTrackingHandlerKt.PushLocationTrackingHandler(composeScope, trackingService);
                composerImpl.updateRememberedValue(eventHandler);
            }
            // Both handlers are built from the same remembered scope and tracking service, so page
            // views and tracking events share one coroutine scope tied to this composition.
            TrackingComposables.CollectTracking(contentId, navLevel, onPageView, (Function1) eventHandler, composerImpl, 6);
            // The remembered permission holder is connected to the view model's location
            // permission and is also passed on to the content.
            final LocationPermissionHolder permissionHolder = LocationPermissionKt.rememberLocationPermissionsState(null, composerImpl, 0, 1);
            LocationPermissionKt.Connect(resolvedViewModel.getLocationPermission(), permissionHolder, composerImpl, 0);
            // The State object itself, not its current value, goes to the top bar and content, so
            // they read the UI state where they use it.
            final State uiState = FlowExtKt.collectAsStateWithLifecycle(resolvedViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7);
            // Background location is held in a separate PermissionState from the foreground
            // holder, and only the content receives it.
            final com.google.accompanist.permissions.PermissionState backgroundPermission = com.google.accompanist.permissions.PermissionStateKt.rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION",
                    null, composerImpl, 6, 2);
            // The scaffold hands the top bar the picture-in-picture flag, which it does not read.
            Function3<Boolean, Composer, Integer, Unit> topBarContent = (isInPipMode, topBarComposer, topBarChanged) -> {
                PushLocationSettingsContentKt.PushLocationSettingsTopBar(composeScope, trackingService, navController, uiState, topBarComposer, 0);
                return Unit.INSTANCE;
            };
            // rememberComposableLambda keeps one lambda instance per key across recompositions and
            // updates its captured body, so MeteoScaffold gets a stable top bar.
            Function3 topBar = ComposableLambdaKt.rememberComposableLambda(1072576287, true, topBarContent, composerImpl, 54);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composerImpl, MaterialTheme.$stable);
            final PushLocationSettingsViewModel contentViewModel = resolvedViewModel;
            // The content ignores the scaffold's padding and passes both permission objects, the
            // context, the view model and the UI state to PushLocationSettingsContent.
            Function3<PaddingValues, Composer, Integer, Unit> screenContent = (padding, contentComposer, contentChanged) -> {
                PushLocationSettingsContentKt.PushLocationSettingsContent(backgroundPermission, context, permissionHolder, contentViewModel, uiState, contentComposer, 0);
                return Unit.INSTANCE;
            };
            // The container colour is the current theme's Surface token, looked up on each
            // composition.
            ch.srf.meteo.feature.common.scaffold.TopBarKt.MeteoScaffold(topBar, null, ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1521042723, true, screenContent, composerImpl, 54),
                    composerImpl, 24582, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip the incoming view model is kept, so the restart lambda still has one to
            // pass.
            composerImpl.skipToGroupEnd();
            resolvedViewModel = viewModel;
        }
        // The restart passes changed | 1, so the next run takes the reuse branch for the view
        // model and keeps resolvedViewModel.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            final PushLocationSettingsViewModel restartViewModel = resolvedViewModel;
            restartScope.updateScope((restartComposer, restartChanged) -> {
                PushLocationSettingsScreen(restartViewModel, restartComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The modifier parameter is not read; UpTopBar receives Modifier.Companion.
     */
    public static final void TopBar(String locationName, Function0 onBack, Modifier modifier, Composer composer, int changed) {
        String title;
        Composer composerImpl = composer.startRestartGroup(311920629);
        // Each parameter has its own bits: locationName adds 4 when changed or 2 when not, onBack
        // adds 32 or 16, and 384 fills the modifier slot whatever the caller passes.
        int dirty = (composerImpl.changed(locationName) ? 4 : 2) | changed
                | (composerImpl.changedInstance(onBack) ? 32 : 16) | 384;
        // 147 masks bits 1, 2, 16 and 128. With both values unchanged and no forced run, dirty &
        // 147 is 2 | 16 | 128 = 146, the one case in which the composer may skip the body.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(311920629, dirty, -1, "ch.srf.meteo.feature.more.push.location.TopBar (PushLocationSettingsScreen.kt:131)");
            }
            // A null name selects the plain my-location string, and any other name is formatted
            // into push_location_title. The two replace groups keep each branch's slots apart when
            // the name switches between null and non-null.
            if (locationName != null) {
                composerImpl.startReplaceGroup(-1881596651);
                title = StringResources_androidKt.stringResource(R.string.push_location_title, new Object[]{locationName}, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1881503558);
                title = StringResources_androidKt.stringResource(R.string.push_location_my_location, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            // The title text is wrapped by topBarTitle and remembered under a fixed key, so
            // UpTopBar receives a stable title lambda.
            Function2 titleContent = ComposableLambdaKt.rememberComposableLambda(-597590962, true,
                    PushLocationComposablesKt.topBarTitle(title), composerImpl, 54);
            Modifier.Companion defaultModifier = Modifier.Companion;
            // (dirty << 6) & 7168 moves onBack's bits 16, 32 and 64 up to 1024, 2048 and 4096, the
            // slot of UpTopBar's fourth argument, which is onBack.
            ch.srf.meteo.feature.common.scaffold.TopBarKt.UpTopBar(defaultModifier, titleContent, null, onBack, composerImpl, 54 | ((dirty << 6) & 7168), 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // After a run, the restart lambda captures Modifier.Companion rather than the caller's
            // modifier.
            modifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // Recomposition re-enters TopBar through PushLocationTopBarContent, which holds the
            // name, callback and modifier.
            restartScope.updateScope(new PushLocationTopBarContent(locationName, onBack, modifier, changed));
        }
    }
}
