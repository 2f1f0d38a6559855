/*
 * Provides the dark mode screen's top bar as two static composable lambdas. topBarContent draws
 * TopBar with topBarTitle as its title, and topBarTitle draws the localized dark mode title. Each
 * body runs or skips according to its changed bits and the composer.
 */
package ch.srf.meteo.feature.more.darkmode;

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
 * Composable lambdas are created once at class load. The dark mode screen passes topBarContent to
 * MeteoScaffold.
 */
public abstract class DarkModeScreenComposables {
    // The top bar's title.
    // The title style (titleLarge) is the shared TopBarTitle's.
    public static final ComposableLambdaImpl topBarTitle = new ComposableLambdaImpl(1595739548, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // A value of 2 in the low two bits lets the composer skip. For example, changed = 2 gives
        // false, and skipToGroupEnd keeps the earlier title unless the composer refuses to skip.
        // changed = 3 gives true and redraws the title.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1595739548, changed, -1, "ch.srf.meteo.feature.more.darkmode.ComposableSingletons$DarkModeSettingsScreenKt.lambda$1595739548.<anonymous> (DarkModeSettingsScreen.kt:66)");
            }
            // The title string is resolved through the composer on each run of this body.
            TopBarKt.TopBarTitle(StringResources_androidKt.stringResource(R.string.settings_dark_mode_title, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    // The top bar; the scaffold hands it the picture-in-picture flag, which it does not read.
    public static final ComposableLambdaImpl topBarContent = new ComposableLambdaImpl(-1380675773, false, (Function3<Boolean, Composer, Integer, Unit>) (isInPipMode, composer, changed) -> {
        // Mask 17 keeps only bits 0 and 4, so the picture-in-picture bits never affect this test.
        // changed = 16 gives false and allows skipping, while changed = 17 gives true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1380675773, changed, -1, "ch.srf.meteo.feature.more.darkmode.ComposableSingletons$DarkModeSettingsScreenKt.lambda$-1380675773.<anonymous> (DarkModeSettingsScreen.kt:64)");
            }
            // Only the title slot is supplied; the other three arguments are null.
            TopBarKt.TopBar((Function2) topBarTitle, null, null, null, composer, 6, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    public static final int stability = 0;
    public static final int singletonStability = 0;
}
