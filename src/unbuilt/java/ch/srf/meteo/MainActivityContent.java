package ch.srf.meteo;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.D_2;
import androidx.navigation.Q_2;

import ch.srf.meteo.navigation.MeteoNavigationKt;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.J_2;

import lang.UnitValue;

import meteo.theme.MeteoTheme;

import app.windowsize.WindowSizeClassProviderKt;

/**
 * One class serving two composable bodies: kind 0 (built with a ConnectionCallback) listens for
 * new intents; kind 1 (built with a Uri) renders the main screen.
 */
public final class MainActivityContent implements ComposableSlot {
    public final int kind;
    public final MainActivity activity;
    public final Object arguments;

    /**
     * The int parameter is only there to tell this constructor apart; its value is ignored.
     */
    public MainActivityContent(MainActivity activity, ConnectionCallback arguments, int unused) {
        this.kind = 0;
        this.activity = activity;
        this.arguments = arguments;
    }

    public MainActivityContent(MainActivity activity, Uri arguments) {
        this.kind = 1;
        this.activity = activity;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int defaultFlag;
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object arguments = this.arguments;
        switch (kind) {
            case 0: {
                ConnectionCallback provider = (ConnectionCallback) arguments;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) p1;
                ((Integer) p2).getClass();
                defaultFlag = MainActivity.defaultFlag;
                int flags = androidx.compose.runtime.c_2.M(1);
                this.activity.listenForNewIntents(provider, composer, flags);
                return unit;
            }
            default: {
                Uri uri = (Uri) arguments;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) p1;
                int changed = (Integer) p2;
                defaultFlag = MainActivity.defaultFlag;
                // Compose change bits: the low two bits equal to 2 mean nothing changed. For
                // example, changed = 2 gives false and allows skipping, while changed = 0 or 1
                // gives true.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                if (composerImpl.K(forceFlag, shouldCompose)) {
                    // The trace start here must stay paired with the trace end below under the
                    // same check.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.MainActivity.onCreate.<anonymous> (MainActivity.kt:176)");
                    }

                    MainActivity mainActivity = this.activity;

                    d0_2 mainState = androidx.lifecycle.compose.a_2.f(mainActivity.getMainViewModel().uiState, composerImpl);
                    Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
                    // True when the bottom bar should not be shown.
                    boolean bottomState = !WindowSizeClassProviderKt.shouldShowBottomBar(WindowSizeClassProviderKt.rememberWindowSizeClass(composerImpl), composerImpl);
                    D_2 navController = androidx.navigation.compose.j_2.k(new Q_2[0], composerImpl);
                    // Slots are read in a fixed order on every composition; adding or reordering
                    // reads before these would shift which remembered value each read gets.
                    boolean activityChanged = composerImpl.i(mainActivity);
                    Object factory = composerImpl.H();
                    V_2 empty = androidx.compose.runtime.j_2.a;
                    // The MainActivityTask is rebuilt only when the activity instance changes or
                    // the slot is empty, so recompositions keep passing the same callback to
                    // navigation.
                    if (activityChanged || factory == empty) {
                        factory = new MainActivityTask(mainActivity, 0);
                        composerImpl.f0(factory);
                    }
                    MeteoNavigationKt.OnStandardScreenNavigation(navController, (ActionCallback) factory, composerImpl, 0);
                    Object scopeHolder = composerImpl.H();
                    // The scope is created only when the slot is empty, so it survives
                    // recompositions and coroutines launched on it are not tied to a single pass.
                    if (scopeHolder == empty) {
                        scopeHolder = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                        composerImpl.f0(scopeHolder);
                    }
                    kotlinx.coroutines.z_2 scope = (kotlinx.coroutines.z_2) scopeHolder;
                    J_2 safeAreaFlow = mainActivity.getMainViewModel().safeArea;
                    // Safe area and tint both read as true until their flows emit.
                    Boolean initial = Boolean.TRUE;
                    O0_2 safeState = androidx.lifecycle.compose.a_2.d(safeAreaFlow, initial, composerImpl, 48);
                    O0_2 tintState = androidx.lifecycle.compose.a_2.d(mainActivity.getMainViewModel().tint, initial, composerImpl, 48);

                    MeteoTheme.MeteoTheme(
                            false,
                            (Boolean) safeState.getValue(),
                            (Boolean) tintState.getValue(),
                            androidx.compose.runtime.internal.b_2.e(
                                    1718276575,
                                    new MainContentLambda(
                                            mainActivity,
                                            mainState,
                                            navController,
                                            scope,
                                            context,
                                            bottomState,
                                            uri
                                    ),
                                    composerImpl
                            ),
                            composerImpl,
                            3072,
                            1
                    );

                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    // Skipped composition: the existing UI for this group is kept as is.
                    composerImpl.N();
                }

                return unit;
            }
        }
    }
}
