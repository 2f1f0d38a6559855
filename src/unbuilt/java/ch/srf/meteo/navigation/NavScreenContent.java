package ch.srf.meteo.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.runtime.Composer;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.favorites.FavoritesScreenKt;
import ch.srf.meteo.feature.home.HomeScreenKt;
import ch.srf.meteo.feature.more.MoreScreenKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Composable content of the home, more and favorites destinations; argument depends on sceneIndex
public final class NavScreenContent implements Ya.r_2 {
    /**
     * sceneIndex 0 shows the home screen, 1 the more screen, and any other value the favorites
     * screen.
     */
    public final int sceneIndex;
    /**
     * Its runtime type must match sceneIndex: Ya.a_2 for 0, Activity for 1, PushPermissionsState
     * otherwise. The cast happens only when invoke runs, so a mismatch throws ClassCastException
     * then, not at construction.
     */
    public final Object argument;
    public final MainViewModel viewModel;

    /**
     * Always sceneIndex 0, so argument is the home action callback.
     */
    public NavScreenContent(Ya.a_2 actionCallback, MainViewModel viewModel) {
        this.sceneIndex = 0;
        this.argument = actionCallback;
        this.viewModel = viewModel;
    }

    /**
     * Nothing here checks that argument's type fits index.
     */
    public NavScreenContent(MainViewModel mainViewModel, Object argument, int index) {
        this.sceneIndex = index;
        this.viewModel = mainViewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Bundle bundle;
        switch (this.sceneIndex) {
            case 0: {
                Ya.a_2 actionCallback = (Ya.a_2) this.argument;
                androidx.compose.animation.e_2 scope = (androidx.compose.animation.e_2) scopeArg;
                androidx.navigation.l_2 backStackEntry = (androidx.navigation.l_2) entryArg;
                Composer composer = (Composer) composerArg;
                if (androidx.glance.appwidget.z_2.A((Integer) changedArg, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:82)");
                }
                Bundle arguments = backStackEntry.a();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                // Argument types of the destination, used to decode the route from the bundle
                Map argumentMap = kotlin.collections.B_2.C(backStackEntry.b.e);
                LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.C.r(argumentMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    argumentTypes.put(entry.getKey(), ((androidx.navigation.h_2) entry.getValue()).a);
                }
                // useCase is the only field read from the decoded Home route. An entry without
                // arguments is decoded from an empty Bundle.
                String useCase = ((Home) androidx.navigation.serialization.a_2.b(Home.Companion.serializer(), bundle, argumentTypes)).useCase;
                // The value behind the entry's L is passed on as an S_2; the favorites branch
                // passes the same kind of value to FavoritesScreen.
                androidx.lifecycle.S_2 value = (androidx.lifecycle.S_2) backStackEntry.L.getValue();
                HomeScreenKt.HomeScreen(actionCallback, this.viewModel, useCase, value, null, composer, 0);
                // p_2.j runs only when p_2.g returns true; both paths return La.s_2.a.
                if (!androidx.compose.runtime.p_2.g()) {
                    return La.s_2.a;
                }
                androidx.compose.runtime.p_2.j();
                return La.s_2.a;
            }
            case 1: {
                Activity activity = (Activity) this.argument;
                androidx.compose.animation.e_2 scope = (androidx.compose.animation.e_2) scopeArg;
                androidx.navigation.l_2 backStackEntry = (androidx.navigation.l_2) entryArg;
                Composer composer = (Composer) composerArg;
                if (androidx.glance.appwidget.z_2.A((Integer) changedArg, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:272)");
                }
                MoreScreenKt.MoreScreen(this.viewModel, activity, null, composer, 0);
                if (!androidx.compose.runtime.p_2.g()) {
                    return La.s_2.a;
                }
                androidx.compose.runtime.p_2.j();
                return La.s_2.a;
            }
            default: {
                PushPermissionsState pushPermissionsState = (PushPermissionsState) this.argument;
                androidx.compose.animation.e_2 scope = (androidx.compose.animation.e_2) scopeArg;
                androidx.navigation.l_2 backStackEntry = (androidx.navigation.l_2) entryArg;
                Composer composer = (Composer) composerArg;
                if (androidx.glance.appwidget.z_2.A((Integer) changedArg, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:227)");
                }
                androidx.lifecycle.S_2 value = (androidx.lifecycle.S_2) backStackEntry.L.getValue();
                FavoritesScreenKt.FavoritesScreen(this.viewModel, value, pushPermissionsState, null, composer, 0);
                if (!androidx.compose.runtime.p_2.g()) {
                    return La.s_2.a;
                }
                androidx.compose.runtime.p_2.j();
                return La.s_2.a;
            }
        }
    }
}
