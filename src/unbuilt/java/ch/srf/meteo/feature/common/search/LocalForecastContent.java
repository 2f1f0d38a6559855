/*
 * Composable slot with two modes set by the constructor: kind 0 renders
 * SearchComposablesKt.SearchScreen from search state, text, icon position and callbacks, and kind
 * 1 builds a full screen inside TopBarKt.MeteoScaffold. The two modes share eight Object fields
 * plus onBack, and each constructor fills those fields with different types. invoke casts the
 * fields back according to kind. In kind 1, a saveable state and a scroll state are created first
 * and then shared by the two content lambdas handed to the scaffold.
 */
package ch.srf.meteo.feature.common.search;

import android.content.Context;

import androidx.compose.foundation.Z_2;
import androidx.compose.material3.X_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.d0_2;

import ch.srf.android.player.pip.PipDefaultsProvider;
import ch.srf.android.push.PushPermissionsState;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.feature.localforecast.LocalForecastContentLambda2;
import ch.srf.meteo.feature.localforecast.LocalForecastScreenContent;
import ch.srf.meteo.feature.localforecast.LocalForecastViewModel;
import ch.srf.meteo.navigation.MeteoNavigationKt;

import kotlinx.coroutines.CoroutineScope;

import base.Unit;

public final class LocalForecastContent implements functions.ComposableSlot {
    /**
     * Set to 1 by the first constructor and to 0 by the second; any value other than 0 takes the
     * full-screen branch.
     */
    public final int kind;
    /**
     * Shared slots whose meaning depends on kind: screen inputs such as the view model and scope
     * in kind 1, and the search state, text, icon position and callbacks in kind 0. invoke must
     * cast each one back to the type its constructor stored.
     */
    public final Object appState;
    public final Object scope;
    public final Object tracker;
    public final Object viewModel;
    /**
     * Used in both kinds: passed straight to SearchScreen in kind 0 and captured by the first
     * content lambda in kind 1.
     */
    public final functions.ActionCallback onBack;
    public final Object navController;
    public final Object context;
    public final Object state;
    public final Object pushState;

    /**
     * Full-screen mode. The d0_2 state is kept in an Object field and later cast to O0_2 in
     * invoke, so the object passed must be of both types or that cast fails.
     */
    public LocalForecastContent(MainViewModel appState, CoroutineScope scope, TrackingService tracker,
            LocalForecastViewModel viewModel, functions.ActionCallback onBack, androidx.navigation.o_2 navController,
            Context context, d0_2 state, PushPermissionsState pushState) {
        this.kind = 1;
        this.appState = appState;
        this.scope = scope;
        this.tracker = tracker;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.navController = navController;
        this.context = context;
        this.state = state;
        this.pushState = pushState;
    }

    /**
     * Search mode. Parameters land in fields whose names do not match them (searchText goes to
     * scope, onItemClick to viewModel), so the kind 0 branch of invoke reads them back by
     * position.
     */
    public LocalForecastContent(SearchState searchState, String searchText, FavoriteIconPosition favoriteIconPosition,
            functions.ConnectionCallback onItemClick, functions.ActionCallback onBack, functions.ConnectionCallback onStarClick,
            functions.ConnectionCallback onNoResultsClick, functions.ConnectionCallback onErrorClick,
            functions.ActionCallback onRetry, int flags) {
        this.kind = 0;
        this.appState = searchState;
        this.scope = searchText;
        this.tracker = favoriteIconPosition;
        this.viewModel = onItemClick;
        this.onBack = onBack;
        this.navController = onStarClick;
        this.context = onNoResultsClick;
        this.state = onErrorClick;
        this.pushState = onRetry;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // The Integer cast and getClass call on the second argument below throw if it is
                // null or not an Integer; its value is not otherwise read.
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                int changed = androidx.compose.runtime.c_2.M(385);
                SearchState searchState = (SearchState) this.appState;
                String searchText = (String) this.scope;
                FavoriteIconPosition favoriteIconPosition = (FavoriteIconPosition) this.tracker;
                functions.ConnectionCallback onItemClick = (functions.ConnectionCallback) this.viewModel;
                functions.ConnectionCallback onStarClick = (functions.ConnectionCallback) this.navController;
                functions.ConnectionCallback onNoResultsClick = (functions.ConnectionCallback) this.context;
                functions.ConnectionCallback onErrorClick = (functions.ConnectionCallback) this.state;
                functions.ActionCallback onRetry = (functions.ActionCallback) this.pushState;
                SearchComposablesKt.SearchScreen(searchState, searchText, favoriteIconPosition,
                        onItemClick, this.onBack, onStarClick, onNoResultsClick, onErrorClick, onRetry, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o1;
                int intValue = ((Integer) o2).intValue();
                // shouldCompose is false only when the low two bits equal 2. For example, 6
                // (binary 110) gives false, while 3 gives true; the lowest bit is passed
                // separately as changedBit.
                boolean shouldCompose = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                androidx.compose.runtime.o_2 u = (androidx.compose.runtime.o_2) composer2;
                // When u.K(changedBit, shouldCompose) is true the screen is built; otherwise the
                // else branch calls u.N and none of the fields are read.
                if (u.K(changedBit, shouldCompose)) {
                    MainViewModel appState = (MainViewModel) this.appState;
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    TrackingService tracker = (TrackingService) this.tracker;
                    LocalForecastViewModel viewModel = (LocalForecastViewModel) this.viewModel;
                    androidx.navigation.o_2 navController = (androidx.navigation.o_2) this.navController;
                    android.content.Context context = (android.content.Context) this.context;
                    O0_2 state = (O0_2) this.state;
                    PushPermissionsState pushPermissionsState = (PushPermissionsState) this.pushState;
                    // Each p_2.k call under a p_2.g() check is matched further down by a p_2.j
                    // call under the same check, so these pairs must be kept together when
                    // editing.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.localforecast.LocalForecastScreen.<anonymous> (LocalForecastScreen.kt:78)");
                    }
                    Object[] inputs = new Object[0];
                    // A new PipDefaultsProvider(17) is created and handed to u.f0 only when u.H()
                    // returns j_2.a; otherwise the object returned by u.H() is used as it is.
                    Object remembered = u.H();
                    if (remembered == androidx.compose.runtime.j_2.a) {
                        Object action = new PipDefaultsProvider(17);
                        u.f0(action);
                        remembered = action;
                    }
                    // The empty inputs array and the provider, cast to an action callback, go to
                    // saveable.a_2.c. Its result is treated as a d0_2 and passed to both content
                    // lambdas below.
                    d0_2 lastPlayspeed$delegate = (d0_2) androidx.compose.runtime.saveable.a_2.c(inputs, null, (functions.ActionCallback) remembered, u, 0, 6);
                    // The same scroll state instance goes to BottomNavigationScrollReselection and
                    // to the body lambda.
                    Z_2 rememberScrollState = androidx.compose.foundation.g_2.u(u);
                    MeteoNavigationKt.BottomNavigationScrollReselection(appState, rememberScrollState, u, 0);
                    // The first scaffold lambda captures scope, tracker, view model, onBack,
                    // controller, the saveable state, context and state; it becomes
                    // MeteoScaffold's first argument.
                    androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(1835198973, new LocalForecastContentLambda2(scope, tracker, viewModel, onBack, navController, lastPlayspeed$delegate, context, state), u);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
                    }
                    // The color scheme is read through u.k on material3.Z_2.a, and only its field
                    // a reaches the scaffold, as the third argument.
                    X_2 colorScheme = (X_2) u.k(androidx.compose.material3.Z_2.a);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                    // The body lambda receives the view model, scroll state, state, saveable
                    // state, push permission state and context; the second and fourth scaffold
                    // arguments are null.
                    TopBarKt.MeteoScaffold(content, null, colorScheme.a, null,
                            androidx.compose.runtime.internal.b_2.e(-1459363207, new LocalForecastScreenContent(viewModel, rememberScrollState, state, lastPlayspeed$delegate, pushPermissionsState, context), u),
                            u, 24582, 10);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    u.N();
                }
                // Both modes return Unit whatever was composed.
                return Unit.INSTANCE;
        }
    }
}
