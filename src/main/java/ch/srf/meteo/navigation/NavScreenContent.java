/*
 * Renders the home, more or favorites screen for a navigation back stack entry, chosen by
 * sceneIndex: 0 gives home, 1 gives more and any other value gives favorites. One untyped argument
 * field carries what the chosen screen needs and is cast to that type inside its branch. Home
 * decodes its route object from the entry's arguments to read a use case. Home and favorites also
 * receive the entry's saved state handle, and each branch brackets its screen call with optional
 * trace events.
 */
package ch.srf.meteo.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.favorites.FavoritesScreenKt;
import ch.srf.meteo.feature.home.HomeScreenKt;
import ch.srf.meteo.feature.more.MoreScreenKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// Composable content of the home, more and favorites destinations; argument depends on sceneIndex
public final class NavScreenContent implements Function4 {
    /**
     * Final, so an instance renders the same screen on every invoke; for example, index 2 and
     * index -1 both reach favorites.
     */
    public final int sceneIndex;
    /**
     * Its runtime type must match sceneIndex: Function0 for 0, Activity for 1, PushPermissionsState
     * otherwise. The cast happens only when invoke runs, so a mismatch throws ClassCastException
     * then, not at construction.
     */
    public final Object argument;
    /**
     * Every branch uses it, in first or second position depending on the screen.
     */
    public final MainViewModel viewModel;

    /**
     * Home shortcut: it fixes sceneIndex to 0 and stores the dismissal callback as the argument.
     */
    public NavScreenContent(Function0 onRequiredAppUpdateDismissed, MainViewModel viewModel) {
        this.sceneIndex = 0;
        this.argument = onRequiredAppUpdateDismissed;
        this.viewModel = viewModel;
    }

    /**
     * General form; the caller must pair the index with an argument of the matching type, since
     * nothing checks it here.
     */
    public NavScreenContent(MainViewModel mainViewModel, Object argument, int index) {
        this.sceneIndex = index;
        this.viewModel = mainViewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Only the home branch assigns and reads this.
        Bundle bundle;
        switch (this.sceneIndex) {
            case 0: {
                // Cast before the entry, so a wrong argument type throws even when entryArg is
                // valid.
                Function0 onRequiredAppUpdateDismissed = (Function0) this.argument;
                                NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    // changedArg is cast and unboxed only while tracing.
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:82)");
                }
                // A null arguments bundle is swapped for an empty one, so decodeArguments is never
                // passed null.
                Bundle arguments = backStackEntry.getArguments();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                // Argument types of the destination, used to decode the route from the bundle
                Map argumentMap = MapsKt.toMap(backStackEntry.getDestination().getArguments());
                LinkedHashMap argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(argumentMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                // decodeArguments rebuilds the Home route from bundle values using the collected
                // types; only its use case string is kept.
                String useCase = ((Home) RouteDeserializerKt.decodeArguments(Home.Companion.serializer(), bundle, argumentTypes)).getUseCase();
                // The entry's saved state handle is passed on; the favorites branch
                // passes the same kind of value to FavoritesScreen.
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                HomeScreenKt.HomeScreen(onRequiredAppUpdateDismissed, this.viewModel, useCase, savedStateHandle, null, composer, 0, 16);
                // The trace ends only while tracing; both paths return Unit.
                if (!ComposerKt.isTraceInProgress()) {
                    return Unit.INSTANCE;
                }
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = (Activity) this.argument;
                                // The entry is cast though it is unused here, so an argument that
                                // is not a NavBackStackEntry still throws.
                                NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:272)");
                }
                // More needs the Activity held in argument but no route data.
                MoreScreenKt.MoreScreen(this.viewModel, activity, null, composer, 0, 4);
                if (!ComposerKt.isTraceInProgress()) {
                    return Unit.INSTANCE;
                }
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            default: {
                // Default branch: any sceneIndex other than 0 and 1 expects a PushPermissionsState
                // here.
                PushPermissionsState pushPermissionsState = (PushPermissionsState) this.argument;
                                NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:227)");
                }
                // Read directly from the entry; no route arguments are decoded for favorites.
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                FavoritesScreenKt.FavoritesScreen(this.viewModel, savedStateHandle, pushPermissionsState, null, composer, 0, 8);
                if (!ComposerKt.isTraceInProgress()) {
                    return Unit.INSTANCE;
                }
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
