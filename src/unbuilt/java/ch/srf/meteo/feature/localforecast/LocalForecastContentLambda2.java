/*
 * Packs two unrelated two-argument callbacks into one class. Each constructor stores its eight
 * values in shared Object fields and sets variant, and invoke casts the fields back to the types
 * that constructor took. Variant 0 builds or reuses a LocalForecastBackAction and passes it, with
 * a LocalForecastToolbar content block, to localForecastToolbar. Variant 1 passes its eight values
 * straight on with flags from c_2.M(1). Each field name joins the meaning the field has in the two
 * variants, so a field must always be read according to variant.
 */
package ch.srf.meteo.feature.localforecast;

import android.content.Context;

import androidx.compose.material3.C0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.d0_2;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.CoroutineScope;

// Variant 0 renders the local forecast screen content, variant 1 forwards to the media router composable.
public final class LocalForecastContentLambda2 implements Ya.p_2 {
    /**
     * 0 for the forecast-screen constructor and 1 for the scaffold constructor; invoke treats any
     * value other than 0 the same as 1.
     */
    public final int variant;
    /**
     * Each paired field holds the first-named value in variant 0 and the second-named value in
     * variant 1, and the casts in invoke depend on this pairing.
     */
    public final Object scopeOrModifier;
    public final Object trackingServiceOrPadding;
    public final Object viewModelOrScaffoldState;
    /**
     * Typed La.d_2 rather than Object, so both the onBack Ya.a_2 and the topBar Ya.q_2 passed in
     * must be La.d_2 values.
     */
    public final La.d_2 onBackOrTopBar;
    public final Object navControllerOrBody;
    public final Object stateOrBottomBar;
    public final Object contextOrFloatingAction;
    public final Object uiStateOrOnAction;

    public LocalForecastContentLambda2(CoroutineScope coroutineScope, TrackingService trackingService, LocalForecastViewModel localForecastViewModel, Ya.a_2 onBack, androidx.navigation.o_2 navController, d0_2 state, Context context, O0_2 uiState) {
        this.variant = 0;
        this.scopeOrModifier = coroutineScope;
        this.trackingServiceOrPadding = trackingService;
        this.viewModelOrScaffoldState = localForecastViewModel;
        this.onBackOrTopBar = onBack;
        this.navControllerOrBody = navController;
        this.stateOrBottomBar = state;
        this.contextOrFloatingAction = context;
        this.uiStateOrOnAction = uiState;
    }


    /**
     * Fills the same eight fields in the same order as the first constructor, with modifier first
     * and onAction last.
     */
    public LocalForecastContentLambda2(androidx.compose.ui.r_2 modifier, x2.t_2 paddingValues, C0_2 scaffoldState, Ya.q_2 topBar, Ya.q_2 body, Ya.q_2 bottomBar, Ya.q_2 floatingAction, Ya.l_2 onAction, int i) {
        this.variant = 1;
        this.scopeOrModifier = modifier;
        this.trackingServiceOrPadding = paddingValues;
        this.viewModelOrScaffoldState = scaffoldState;
        this.onBackOrTopBar = topBar;
        this.navControllerOrBody = body;
        this.stateOrBottomBar = bottomBar;
        this.contextOrFloatingAction = floatingAction;
        this.uiStateOrOnAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low bits of this flag int are tested below; the value itself is not
                // passed on.
                int changed = ((Number) obj2).intValue();
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                // The body runs when K returns true. K gets bit 0 of changed and whether bits 0
                // and 1 together differ from 2. For changed 2, both are false and 0; for changed
                // 3, the test is true and bit 0 is 1.
                if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.localforecast.LocalForecastScreen.<anonymous>.<anonymous> (LocalForecastScreen.kt:86)");
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrModifier;
                    TrackingService trackingService = (TrackingService) this.trackingServiceOrPadding;
                    LocalForecastViewModel viewModel = (LocalForecastViewModel) this.viewModelOrScaffoldState;
                    Ya.a_2 onBack = (Ya.a_2) this.onBackOrTopBar;
                    androidx.navigation.o_2 navController = (androidx.navigation.o_2) this.navControllerOrBody;
                    // All five checks run as separate statements before the decision, so each one
                    // is called on every pass through the body: i for the four object inputs and g
                    // for onBack.
                    boolean scopeChanged = composerImpl.i(coroutineScope);
                    boolean trackingChanged = composerImpl.i(trackingService);
                    boolean viewModelChanged = composerImpl.i(viewModel);
                    boolean onBackChanged = composerImpl.g(onBack);
                    boolean navControllerChanged = composerImpl.i(navController);
                    // backAction starts as whatever H returns and is kept unless the test below
                    // replaces it.
                    Object backAction = composerImpl.H();
                    // A new LocalForecastBackAction is made only when some check reports true or H
                    // returned the j_2.a marker. It is then handed to f0; otherwise the object
                    // from H is used as the back action.
                    if ((scopeChanged | trackingChanged | viewModelChanged | onBackChanged | navControllerChanged) || backAction == androidx.compose.runtime.j_2.a) {
                        backAction = new LocalForecastBackAction(coroutineScope, navController, trackingService, viewModel, onBack);
                        composerImpl.f0(backAction);
                    }
                    d0_2 state = (d0_2) this.stateOrBottomBar;
                    Context context = (Context) this.contextOrFloatingAction;
                    O0_2 uiState = (O0_2) this.uiStateOrOnAction;
                    // 384 and the trailing null go to localForecastToolbar unchanged. The toolbar
                    // content is a LocalForecastToolbar over state, viewModel, coroutineScope,
                    // trackingService, context and uiState, wrapped by b_2.e with the composer.
                    LocalForecastUiKt.localForecastToolbar(384, (Ya.a_2) backAction, composerImpl, androidx.compose.runtime.internal.b_2.e(-904963407, new LocalForecastToolbar(state, viewModel, coroutineScope, trackingService, context, uiState), composerImpl), null);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    // Reached when K returns false: no back action is built, no toolbar is drawn,
                    // and N is called instead.
                    composerImpl.N();
                }
                return La.s_2.a;
            }
            default: {
                androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.scopeOrModifier;
                x2.t_2 paddingValues = (x2.t_2) this.trackingServiceOrPadding;
                C0_2 scaffoldState = (C0_2) this.viewModelOrScaffoldState;
                Ya.q_2 topBar = (Ya.q_2) this.onBackOrTopBar;
                Ya.q_2 body = (Ya.q_2) this.navControllerOrBody;
                Ya.q_2 bottomBar = (Ya.q_2) this.stateOrBottomBar;
                Ya.q_2 floatingAction = (Ya.q_2) this.contextOrFloatingAction;
                Ya.l_2 onAction = (Ya.l_2) this.uiStateOrOnAction;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Variant 1 discards the flag int it was given and always passes the result of
                // c_2.M(1), with the composer as the second-to-last argument.
                int changedFlags = androidx.compose.runtime.c_2.M(1);
                ch.alririo.androidx.mediarouter.compose.j_2.h(modifier, paddingValues, scaffoldState, topBar, body, bottomBar, floatingAction, onAction, composer2, changedFlags);
                return La.s_2.a;
            }
        }
    }
}
