/*
 * Renders one of several screens for a navigation back stack entry: the map screen, a CMS page by
 * weblink, a CMS content screen, the background screen or the about screen. The navigation graph
 * calls invoke with scope, entry, composer and changed flags. Each branch opens an optional trace
 * section, calls one screen with the shared view model and callback, then closes the trace. The
 * CMS content branches first decode their route object from the entry's arguments to read whether
 * sharing is enabled. Both fields are final, so one instance always renders the same screen.
 */
package ch.srf.meteo.navigation;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.background.BackgroundScreenKt;
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentByWeblinkKt;
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentScreenKt;
import ch.srf.meteo.feature.maps.MapScreenKt;
import ch.srf.meteo.feature.more.about.AboutUsScreenKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Composable content of several navigation graph destinations, chosen by sceneIndex
public final class NavRouteContent implements Function4 {
    /**
     * 0 and any unlisted value give MapScreen, 1 gives CmsWebContentByWeblink, 2, 4, 5 and 7 give
     * CmsWebContentScreen, 3 gives BackgroundScreen and 6 gives AboutUsScreen.
     */
    public final int sceneIndex;
    /**
     * Passed unchanged to whichever screen is chosen; its position in the argument list differs
     * per screen call.
     */
    public final Function1 callback;
    /**
     * Shared view model handed to every screen branch.
     */
    public final MainViewModel viewModel;

    /**
     * Shortcut for the weblink page, with sceneIndex fixed at 1. Note that the parameter order
     * differs from the other constructor: the callback comes first.
     */
    public NavRouteContent(Function1 callback, MainViewModel viewModel) {
        this.sceneIndex = 1;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    /**
     * General form; the index selects the branch in invoke. For example, index 6 renders
     * AboutUsScreen, while index 9 falls to the default MapScreen branch.
     */
    public NavRouteContent(MainViewModel mainViewModel, Function1 callback, int index) {
        this.sceneIndex = index;
        this.callback = callback;
        this.viewModel = mainViewModel;
    }

    /**
     * scope and entry are cast before the switch, so wrong argument types throw ClassCastException
     * whatever sceneIndex is. changedArg must be an Integer. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Shared by the decoding branches, each of which assigns it before use.
        Bundle bundle;
        // Cast once for every branch, though only the CmsWebContentScreen branches read it.
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        switch (this.sceneIndex) {
            case 0: {
                // Each branch casts the composer itself, and an argument that is not a Composer
                // throws here.
                Composer composer = (Composer) composerArg;
                // The label string reaches traceEventStart only while tracing. It is the one thing
                // that differs between otherwise matching branches.
                if (ComposerKt.isTraceInProgress()) {
                    // changedArg is cast and unboxed only here, inside the tracing check; calls
                    // made while not tracing never touch it.
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:158)");
                }
                MapScreenKt.MapScreen(this.viewModel, this.callback, null, composer, 0, 4);
                // This call depends only on isTraceInProgress, like the check above.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:171)");
                }
                // The only screen here that takes the callback before the view model.
                CmsWebContentByWeblinkKt.CmsWebContentByWeblink(this.callback, this.viewModel, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:148)");
                }
                // A null arguments bundle is replaced by a new empty Bundle, so decodeArguments is
                // never handed null.
                Bundle arguments = backStackEntry.getArguments();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                // Argument types of the destination, used to decode the route from the bundle
                Map argumentMap = MapsKt.toMap(backStackEntry.getDestination().getArguments());
                // LinkedHashMap keeps argumentMap's iteration order; the initial capacity comes
                // from MapsKt.mapCapacity applied to the entry count.
                LinkedHashMap argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(argumentMap.size()));
                // Raw Map.Entry iteration; each value must be a NavArgument or the cast throws.
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    // Only each argument's type is kept, under the same key as in argumentMap.
                    argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                // decodeArguments rebuilds the CmsWebContentScreen route from bundle values read
                // with the collected types. Only its isSharingEnabled flag is used, and the rest
                // of the decoded object is dropped.
                CmsWebContentScreenKt.CmsWebContentScreen(((CmsWebContentScreen) RouteDeserializerKt.decodeArguments(CmsWebContentScreen.Companion.serializer(), bundle, argumentTypes)).isSharingEnabled(), this.viewModel, this.callback, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // No argument decoding here; the background screen is given only the view model and
            // the callback.
            case 3: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:251)");
                }
                BackgroundScreenKt.BackgroundScreen(this.viewModel, this.callback, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Repeats case 2 step by step with a different trace label, so changes to the decoding
            // or the screen call must be made in cases 2, 4, 5 and 7 together.
            case 4: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:258)");
                }
                Bundle arguments = backStackEntry.getArguments();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                // Rebuilt on each invoke call. With no declared arguments the map is empty, and
                // decoding gets no types.
                Map argumentMap = MapsKt.toMap(backStackEntry.getDestination().getArguments());
                LinkedHashMap argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(argumentMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                CmsWebContentScreenKt.CmsWebContentScreen(((CmsWebContentScreen) RouteDeserializerKt.decodeArguments(CmsWebContentScreen.Companion.serializer(), bundle, argumentTypes)).isSharingEnabled(), this.viewModel, this.callback, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Third copy of the case 2 decoding path.
            case 5: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:305)");
                }
                // Same null handling as in case 2.
                Bundle arguments = backStackEntry.getArguments();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                Map argumentMap = MapsKt.toMap(backStackEntry.getDestination().getArguments());
                LinkedHashMap argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(argumentMap.size()));
                // As in case 2, the keys keep the destination's argument names.
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                // The decoded flag is passed first, then the view model and the callback.
                CmsWebContentScreenKt.CmsWebContentScreen(((CmsWebContentScreen) RouteDeserializerKt.decodeArguments(CmsWebContentScreen.Companion.serializer(), bundle, argumentTypes)).isSharingEnabled(), this.viewModel, this.callback, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Takes no route data; only the view model and the callback reach the screen.
            case 6: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:321)");
                }
                AboutUsScreenKt.AboutUsScreen(this.viewModel, this.callback, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Fourth copy of the case 2 decoding path, differing only in its trace label.
            case 7: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:206)");
                }
                Bundle arguments = backStackEntry.getArguments();
                if (arguments == null) {
                    bundle = new Bundle();
                } else {
                    bundle = arguments;
                }
                Map argumentMap = MapsKt.toMap(backStackEntry.getDestination().getArguments());
                LinkedHashMap argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(argumentMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
                    argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                // isSharingEnabled is read from a newly decoded object on each call, as in case 2.
                CmsWebContentScreenKt.CmsWebContentScreen(((CmsWebContentScreen) RouteDeserializerKt.decodeArguments(CmsWebContentScreen.Companion.serializer(), bundle, argumentTypes)).isSharingEnabled(), this.viewModel, this.callback, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for sceneIndex 8, for negatives and for any other value; renders MapScreen
            // as case 0 does.
            default: {
                Composer composer = (Composer) composerArg;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, (Integer) changedArg, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:216)");
                }
                MapScreenKt.MapScreen(this.viewModel, this.callback, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
