/*
 * Implements both composable bodies of the rain map screen in one Function2; which one runs
 * depends on the constructor used. Variant 0 is built with the view model: it collects its
 * uiState, remembers a timeline state, a sheet state and a dismiss action, and passes the scaffold
 * a variant 1 instance as its top bar. That instance carries the same scope, tracking service and
 * navigation controller, plus the timeline state. Variant 1 remembers a back action and a toggle
 * action and renders RainMapTopBar with them. Both variants call skipToGroupEnd instead of their
 * body when composer.K returns false.
 */
package ch.srf.meteo.feature.rain;

import androidx.compose.material3.C1_2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.P2_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import ch.srf.android.audioplayer.compose.ToggleStateLambda;
import ch.srf.android.player.pip.PipLambda;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.meteo.feature.common.scaffold.Scaffolds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Composable lambda of the rain map screen: variant 0 renders the scaffold, variant 1 the top bar.
 */
public final class RainMapContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 selects the scaffold branch in invoke, and any other value
     * selects the top-bar branch.
     */
    public final int variant;
    /**
     * Holds a RainMapViewModel when variant is 0 and the timeline state (d0_2) otherwise; invoke
     * casts it according to variant.
     */
    public final Object captured;
    public final CoroutineScope scope;
    public final TrackingService trackingService;
    public final androidx.navigation.o_2 navController;

    public RainMapContentLambda(RainMapViewModel viewModel, CoroutineScope scope, TrackingService trackingService,
            androidx.navigation.o_2 navController) {
        variant = 0;
        this.captured = viewModel;
        this.scope = scope;
        this.trackingService = trackingService;
        this.navController = navController;
    }

    public RainMapContentLambda(CoroutineScope scope, TrackingService trackingService,
            androidx.navigation.o_2 navController, d0_2 timelineState) {
        variant = 1;
        this.scope = scope;
        this.trackingService = trackingService;
        this.navController = navController;
        this.captured = timelineState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 and 1 are ever assigned, so the default branch serves variant 1.
        switch (variant) {
            case 0:
                {
                    RainMapViewModel viewModel = (RainMapViewModel) this.captured;
                    Composer composerInterface = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Reads the low bits of changed: 2 gives shouldRecompose false and forceFlag
                    // 0, 3 gives true and 1, and 0 gives true and 0. Both values go to composer.K.
                    boolean shouldRecompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    // The cast requires the composer to be a ComposerImpl, and the unboxing above
                    // throws if the changed argument is null.
                    ComposerImpl composer = (ComposerImpl) composerInterface;
                    if (composer.K(forceFlag, shouldRecompose)) {
                        // Each p_2.k call made under p_2.g() has a matching p_2.j call later. The
                        // color scheme pair below is nested inside this one, so keep the calls
                        // paired if branches are added.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.rain.RainMapScreen.<anonymous> (RainMapScreen.kt:83)");
                        }
                        d0_2 uiState = androidx.lifecycle.compose.a_2.f(viewModel.uiState, composer);
                        Object[] saveableInputs = new Object[0];
                        // On the first composition rememberedValue returns the marker held in
                        // empty, so the PipLambda initializer is created and stored once and
                        // reused on later compositions.
                        Object initializer = composer.rememberedValue();
                        V_2 empty = androidx.compose.runtime.j_2.a;
                        if (initializer == empty) {
                            initializer = new PipLambda(18);
                            composer.updateRememberedValue(initializer);
                        }
                        d0_2 timelineState = (d0_2) androidx.compose.runtime.saveable.a_2.c(saveableInputs, null,
                                (Function0) initializer, composer, 0, 6);
                        P2_2 sheetState = C1_2.f(6, composer, 2);
                        CoroutineScope scope = this.scope;
                        // Uses the non-short-circuit | so all three change checks run on every
                        // composition and the composer's recorded values stay in step. If any
                        // input changed, or nothing is stored yet, a new action capturing the
                        // current objects replaces the old one.
                        boolean invalid = composer.changedInstance(scope) | composer.changed(sheetState)
                                | composer.changed(timelineState);
                        Object onDismiss = composer.rememberedValue();
                        if (invalid || onDismiss == empty) {
                            // Built with tag 0 from the scope, sheet state and timeline state; the
                            // top bar builds a tag 1 RainMapAction from different objects.
                            onDismiss = new RainMapAction(scope, sheetState, timelineState, 0);
                            composer.updateRememberedValue(onDismiss);
                        }
                        Function0 dismissAction = (Function0) onDismiss;
                        boolean isFullScreen = !E3.a_2.d((w.b_2) composer.consume(E3.a_2.a), composer);
                        // Wraps a new variant 1 instance that receives the timelineState
                        // remembered above, so the top bar and the screen content share one state
                        // object.
                        androidx.compose.runtime.internal.a_2 topBar = androidx.compose.runtime.internal.b_2.e(1227102808,
                                new RainMapContentLambda(scope, this.trackingService, this.navController, timelineState),
                                composer);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
                        }
                        // Reads the theme colors from the composition; colorScheme.a becomes the
                        // scaffold's third argument.
                        ColorScheme colorScheme = (ColorScheme) composer.consume(Z_2.a);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                        // The content lambda gets the same timelineState and sheetState instances
                        // that the dismiss action captured.
                        Scaffolds.MeteoScaffold(topBar, null, colorScheme.a, null,
                                androidx.compose.runtime.internal.b_2.e(-20339244,
                                        new RainMapScreenContentLambda(isFullScreen, viewModel, uiState, timelineState,
                                                sheetState, dismissAction),
                                        composer), composer, 24582, 10);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        // When K returns false the body is skipped and the group's earlier output
                        // is kept.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    d0_2 timelineState = (d0_2) this.captured;
                    Composer composerInterface = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRecompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composer = (ComposerImpl) composerInterface;
                    if (composer.K(forceFlag, shouldRecompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.rain.RainMapScreen.<anonymous>.<anonymous> (RainMapScreen.kt:101)");
                        }
                        CoroutineScope scope = this.scope;
                        // The instance checks are chained with | so each one runs every time. A
                        // change in the scope, tracking service or navigation controller rebuilds
                        // the back action.
                        boolean scopeChanged = composer.changedInstance(scope);
                        TrackingService trackingService = this.trackingService;
                        boolean trackingChanged = scopeChanged | composer.changedInstance(trackingService);
                        androidx.navigation.o_2 navController = this.navController;
                        boolean invalid = trackingChanged | composer.changedInstance(navController);
                        Object onBack = composer.rememberedValue();
                        V_2 empty = androidx.compose.runtime.j_2.a;
                        if (invalid || onBack == empty) {
                            onBack = new RainMapAction(scope, navController, trackingService, 1);
                            composer.updateRememberedValue(onBack);
                        }
                        Function0 backAction = (Function0) onBack;
                        // The toggle action depends only on timelineState; it is rebuilt when that
                        // changes or when nothing is remembered yet.
                        boolean stateChanged = composer.changed(timelineState);
                        Object onToggle = composer.rememberedValue();
                        if (stateChanged || onToggle == empty) {
                            onToggle = new ToggleStateLambda(timelineState, 13);
                            composer.updateRememberedValue(onToggle);
                        }
                        // Both remembered actions are passed by position, back first and toggle
                        // second.
                        RainMapComposables.RainMapTopBar(backAction, (Function0) onToggle, null, composer, 0);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
