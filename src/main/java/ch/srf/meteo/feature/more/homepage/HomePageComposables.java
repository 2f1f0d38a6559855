/*
 * Two composable lambdas, each built once as a static field, make up the home page settings
 * screen's top bar. topBarContent, the one the screen hands over, draws TopBar and passes
 * topBarTitle in as its title slot; topBarTitle draws the localized title. Both follow the same
 * steps: check whether the call may be skipped, write trace events while a trace runs, draw, and
 * return Unit.
 */
package ch.srf.meteo.feature.more.homepage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import ch.srf.meteo.R;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The home page settings screen's top bar lambdas: the screen passes topBarContent to
 * MeteoScaffold.
 */
public abstract class HomePageComposables {
    // The top bar's title.
    public static final ComposableLambdaImpl topBarTitle = new ComposableLambdaImpl(470295634, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The body runs unless the changed flags show nothing changed and the composer allows
        // skipping; a skipped call goes to skipToGroupEnd and keeps what it drew last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Written only while a trace runs; traceEventEnd below closes this event.
                ComposerKt.traceEventStart(470295634, changed, -1, "ch.srf.meteo.feature.more.homepage.ComposableSingletons$HomePageSettingsScreenKt.lambda$470295634.<anonymous> (HomePageSettingsScreen.kt:50)");
            }
            TopBarKt.TopBarTitle(StringResources_androidKt.stringResource(R.string.settings_home_page_title, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    // The top bar; the scaffold hands it the picture-in-picture flag, which it does not read.
    public static final ComposableLambdaImpl topBarContent = new ComposableLambdaImpl(1788847609, false, (Function3<Boolean, Composer, Integer, Unit>) (isInPipMode, composer, changed) -> {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1788847609, changed, -1, "ch.srf.meteo.feature.more.homepage.ComposableSingletons$HomePageSettingsScreenKt.lambda$1788847609.<anonymous> (HomePageSettingsScreen.kt:48)");
            }
            // The three nulls are left to TopBar's defaults.
            TopBarKt.TopBar((Function2) topBarTitle, null, null, null, composer, 6, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
}
