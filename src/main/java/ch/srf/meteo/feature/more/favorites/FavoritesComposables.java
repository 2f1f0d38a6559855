/*
 * Builds two fixed composable lambdas for the favorites settings top bar: one renders a title from
 * the settings_favorites_title string, and the other renders TopBar with that title lambda as its
 * content. Each body runs only when Compose cannot skip it and emits trace events while tracing is
 * on. Otherwise it skips to the end of its group so the earlier output stays.
 */
package ch.srf.meteo.feature.more.favorites;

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
 * Holds the two content lambdas, built once at class load; the favorites settings screen
 * passes topBarContent as the scaffold's first argument.
 */
public abstract class FavoritesComposables {
    // The top bar's title.
    public static final ComposableLambdaImpl topBarTitle = new ComposableLambdaImpl(563626702, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The low two bits equal 2 when the caller reports nothing changed, and only then may the
        // composer skip, keeping the last rendered title.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(563626702, changed, -1, "ch.srf.meteo.feature.more.favorites.ComposableSingletons$FavoritesSettingsScreenKt.lambda$563626702.<anonymous> (FavoritesSettingsScreen.kt:56)");
            }
            // The trailing 2 marks the second argument as defaulted, so the null is replaced by
            // that parameter's default.
            TopBarKt.TopBarTitle(StringResources_androidKt.stringResource(R.string.settings_favorites_title, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    // The top bar; the scaffold hands it the picture-in-picture flag, which it does not read.
    public static final ComposableLambdaImpl topBarContent = new ComposableLambdaImpl(1874368757, false, (Function3<Boolean, Composer, Integer, Unit>) (isInPipMode, composer, changed) -> {
        // The mask 17 tests only bits 0 and 4, so the Boolean argument's change bits never decide
        // whether the body runs.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1874368757, changed, -1, "ch.srf.meteo.feature.more.favorites.ComposableSingletons$FavoritesSettingsScreenKt.lambda$1874368757.<anonymous> (FavoritesSettingsScreen.kt:54)");
            }
            // The default mask 14, binary 1110, marks the three null arguments as defaulted, and 6
            // reports the title lambda as static.
            TopBarKt.TopBar((Function2) topBarTitle, null, null, null, composer, 6, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    public static final int defaultSortIndex = 0;
    public static final int defaultTabIndex = 0;
}
