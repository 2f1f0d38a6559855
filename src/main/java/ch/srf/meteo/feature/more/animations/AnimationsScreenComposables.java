/*
 * Provides the animations screen's top bar as two static composable lambdas. topBarContent draws
 * TopBar with topBarTitle in its title slot, and topBarTitle draws the localized animations title.
 * Each body either runs or skips, depending on its changed bits and the composer.
 */
package ch.srf.meteo.feature.more.animations;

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
 * Composable lambdas are built once when the class loads. The animations screen passes
 * topBarContent to MeteoScaffold.
 */
public abstract class AnimationsScreenComposables {
    // The top bar's title.
    public static final ComposableLambdaImpl topBarTitle = new ComposableLambdaImpl(-1184865776, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // A value of 2 in the low two bits lets the composer skip. For example, changed = 2 gives
        // false, so skipToGroupEnd keeps the earlier title unless the composer refuses to skip.
        // changed = 3 gives true and draws the title again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1184865776, changed, -1, "ch.srf.meteo.feature.more.animations.ComposableSingletons$AnimationsSettingsScreenKt.lambda$-1184865776.<anonymous> (AnimationsSettingsScreen.kt:57)");
            }
            // The title string is looked up through the composer each time this body runs.
            TopBarKt.TopBarTitle(StringResources_androidKt.stringResource(R.string.settings_animations_title, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    // The top bar; the scaffold hands it the picture-in-picture flag, which it does not read.
    public static final ComposableLambdaImpl topBarContent = new ComposableLambdaImpl(-1249162057, false, (Function3<Boolean, Composer, Integer, Unit>) (isInPipMode, composer, changed) -> {
        // Mask 17 keeps only bits 0 and 4, so the picture-in-picture bits never decide this test.
        // changed = 16 gives false and allows skipping, while changed = 17 gives true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1249162057, changed, -1, "ch.srf.meteo.feature.more.animations.ComposableSingletons$AnimationsSettingsScreenKt.lambda$-1249162057.<anonymous> (AnimationsSettingsScreen.kt:55)");
            }
            // Only the title slot is filled; the next three arguments are null.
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
