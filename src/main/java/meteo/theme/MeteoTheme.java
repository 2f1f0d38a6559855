/*
 * Builds the app's Compose theme. MeteoTheme first resolves its defaulted arguments: darkTheme
 * comes from the system setting and both flags become true. It then picks a dark or light value
 * for each component color set, each choice inside its own replace group. The results go into one
 * CompositionLocalProvider, together with the two flags, the app colors, the warning colors and
 * the window size class. Inside that provider a remembered lambda passes the chosen ColorScheme
 * and the caller's content to MeteoThemeColors.ThemeContent. The two schemes and two Boolean
 * locals are static and built once by the class initializer, and MeteoTheme ends by registering a
 * restart lambda that calls itself with the resolved arguments.
 */
package meteo.theme;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;

import ch.srf.android.audioplayer.compose.AudioPlayerColors;
import ch.srf.android.audioplayer.compose.AudioPlayerColorsDefaults;
import ch.srf.android.audioplayer.compose.AudioPlayerColorsKt;
import ch.srf.android.player.PlayerSettingsColors;
import ch.srf.android.player.PlayerSettingsColorsKt;
import ch.srf.android.teaser.ui.TeaserColors;
import ch.srf.android.teaser.ui.TeaserColorsDefaults;
import ch.srf.android.teaser.ui.TeaserColorsKt;
import ch.srf.android.ui.gallery.GalleryColors;
import ch.srf.android.ui.gallery.GalleryColorsKt;
import ch.srf.android.ui.nointernet.NoInternetBannerColors;
import ch.srf.android.ui.nointernet.NoInternetContent;
import app.windowsize.WindowSizeClassProviderKt;
import controls.SwitchColors;
import controls.SwitchColorsFactory;
import controls.SwitchColorsKt;
import theme.AppColorsKt;
import ch.srf.meteo.feature.common.warning.WarningColorsKt;
import ch.srf.meteo.feature.common.warning.WarningCompositionLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members, so callers use MeteoTheme.MeteoTheme and the four fields directly;
 * being abstract, the class itself cannot be instantiated.
 */
public abstract class MeteoTheme {
    /**
     * Built once in the static initializer and shared by every call; MeteoTheme picks this one
     * whenever darkTheme ends up true.
     */
    public static final ColorScheme darkColorScheme;
    /**
     * Chosen whenever darkTheme is false, including when darkTheme was defaulted and
     * isSystemInDarkTheme reported false.
     */
    public static final ColorScheme lightColorScheme;
    /**
     * Filled by MeteoTheme from its firstFlag argument. As a static local, a change in the
     * provided value recomposes everything under the provider rather than only the places that
     * read it, so frequent changes are costly.
     */
    public static final StaticProvidableCompositionLocal<Boolean> LocalFirstFlag;
    /**
     * Same arrangement as LocalFirstFlag but fed from secondFlag, and read independently of the
     * first flag.
     */
    public static final StaticProvidableCompositionLocal<Boolean> LocalSecondFlag;

    static {
        // Both flag locals have the same default, true, so they differ only by identity. A flag
        // read outside MeteoTheme gets that default rather than the value MeteoTheme passes.
        LocalFirstFlag = new StaticProvidableCompositionLocal<>(() -> Boolean.TRUE);
        LocalSecondFlag = new StaticProvidableCompositionLocal<>(() -> Boolean.TRUE);
        // The dark and light schemes use different factories (darkScheme and lightScheme); each sets
        // primary, onPrimary, secondary, onSecondary, surface, onSurface and outlineVariant. Keep
        // those factories paired with their schemes when editing colors.
        darkColorScheme = MeteoThemeColors.darkScheme(ColorKt.Color(4278735243L), ColorKt.Color(4294901501L), ColorKt.Color(4278268505L), ColorKt.Color(4294901501L), ColorKt.Color(4278790985L),
                ColorKt.Color(4294901501L), ColorKt.Color(4278206578L));
        // Compared with the dark scheme, the second, third and fourth arguments are the same
        // values, while the fifth and sixth are swapped: dark passes 4278790985L then 4294901501L,
        // light passes 4294901501L then 4278790985L.
        lightColorScheme = MeteoThemeColors.lightScheme(ColorKt.Color(4279925445L), ColorKt.Color(4294901501L), ColorKt.Color(4278268505L), ColorKt.Color(4294901501L), ColorKt.Color(4294901501L),
                ColorKt.Color(4278790985L), ColorKt.Color(4293651429L));
    }

    /**
     * Composable entry point with trailing composer parameters: changed carries change bits from
     * the caller, and defaults says which arguments to replace, with bit 0 for darkTheme, bit 1
     * for firstFlag and bit 2 for secondFlag. For example, defaults = 6 keeps the caller's
     * darkTheme but sets both flags to true when defaults are resolved. content is never invoked
     * directly here, only inside the provided locals.
     */
    public static final void MeteoTheme(boolean darkTheme, boolean firstFlag, boolean secondFlag,
            Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed, int defaults) {
        // Opens the restart group closed by endRestartGroup near the end; every trace event in
        // this method reuses the key -1815434, so traces are told apart only by their name
        // strings.
        Composer composerImpl = composer.startRestartGroup(-1815434);
        // Bit 1 is set unconditionally; darkTheme is never passed to composerImpl.changed, so a
        // different darkTheme value alone does not alter dirty.
        int dirtyBase = changed | 2;
        int firstFlagDefault = defaults & 2;
        int dirtyFirst;
        if (firstFlagDefault != 0) {
            // 0x32 is decimal 50, bits 1, 4 and 5; bit 4 is one of the bits the skip check expects
            // set, so a defaulted firstFlag never by itself forces the body to run.
            dirtyFirst = changed | 0x32;
        } else {
            // Two bits per flag: firstFlag adds 32 or 16, secondFlag adds 256 or 128, chosen by
            // what composerImpl.changed returns.
            dirtyFirst = dirtyBase | (composerImpl.changed(firstFlag) ? 32 : 16);
        }
        int secondFlagDefault = defaults & 4;
        int dirty;
        if (secondFlagDefault != 0) {
            // 384 sets bits 7 and 8; bit 7 is part of the skip check, so a defaulted secondFlag
            // likewise leaves skipping possible.
            dirty = dirtyFirst | 384;
        } else {
            dirty = dirtyFirst | (composerImpl.changed(secondFlag) ? 256 : 128);
        }
        // dirty & 1171 keeps bits 0, 1, 4, 7 and 10, and shouldExecute gets false as its first
        // argument only when that equals 1170, that is bits 1, 4, 7 and 10 set with bit 0 clear.
        // Example: changed = 1024 with both flags unchanged gives 1024 | 2 | 16 | 128 = 1170, so
        // the body may be skipped; if firstFlag changed, 32 replaces 16, bit 4 is clear and the
        // body runs. Bit 10 comes only from changed, since content is never compared here.
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            // startDefaults and endDefaults bracket default resolution in a group of its own, so
            // the composer can skip it as a unit.
            composerImpl.startDefaults();
            // Defaults are resolved only when bit 0 of changed is clear or getDefaultsInvalid() is true.
            // Otherwise the caller's flag values are kept as given.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                // On this path the parameters stay as received, including a darkTheme that an
                // earlier pass resolved and handed back through the restart lambda.
                composerImpl.skipToGroupEnd();
            } else {
                // Resolve the parameter defaults
                if ((defaults & 1) != 0) {
                    // The system setting is read only when the caller asked for the default; the
                    // result then drives every dark or light choice below and is captured by the
                    // restart lambda.
                    darkTheme = DarkThemeKt.isSystemInDarkTheme(composerImpl, 0);
                }
                // Same effect as the if statement below it: a defaulted flag becomes true,
                // otherwise the caller's value stays.
                firstFlag = firstFlagDefault != 0 ? true : firstFlag;
                if (secondFlagDefault != 0) {
                    secondFlag = true;
                }
            }
            composerImpl.endDefaults();
            // Every traceEventStart below is closed by a traceEventEnd inside the same
            // isTraceInProgress() check. Where a defaults builder is nested, two starts are closed by
            // two ends, innermost first. Keep the pairs matched when adding or removing a color set.
            if (ComposerKt.isTraceInProgress()) {
                // Opens the outer trace section, which is closed only after
                // CompositionLocalProvider returns; every nested section below opens and closes
                // inside it.
                ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.MeteoTheme (MeteoTheme.kt:42)");
            }
            // Each themed set below follows the same pattern. The dark or light branch opens with
            // startReplaceGroup and its own integer key, and the single endReplaceGroup() after the
            // if/else follows whichever branch ran. A new set needs a fresh key in each branch and
            // its own endReplaceGroup().
            ColorScheme colorScheme;
            // Both schemes are prebuilt static instances, so this choice allocates nothing per
            // composition.
            if (darkTheme) {
                colorScheme = darkColorScheme;
            } else {
                colorScheme = lightColorScheme;
            }
            TeaserColors teaserColorsDefaults;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744620952);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.teaserDarkColors (MeteoTheme.kt:122)");
                }
                // Mask 1002 sets bits 1, 3 and 5 through 9, exactly the positions passed as 0L, so
                // only the first, third and fifth colors are supplied and the rest come from
                // TeaserColorsDefaults.
                teaserColorsDefaults = TeaserColorsDefaults.INSTANCE.colors(ColorKt.Color(4294927977L), 0L, ColorKt.Color(4287745791L), 0L, ColorKt.Color(4289658910L), 0L, 0L, 0L, 0L, 0L, composerImpl, 24966, TeaserColorsDefaults.$stable, 1002);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744620183);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.teaserLightColors (MeteoTheme.kt:117)");
                }
                // Mask 1007 is 1002 plus bits 0 and 2, leaving only bit 4 clear, so the fifth
                // color is the only one supplied in the light theme.
                teaserColorsDefaults = TeaserColorsDefaults.INSTANCE.colors(0L, 0L, 0L, 0L, ColorKt.Color(4287432212L), 0L, 0L, 0L, 0L, 0L, composerImpl, 24576, TeaserColorsDefaults.$stable, 1007);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            NoInternetBannerColors noInternetBannerColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744617646);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.noInternetBannerDarkColors (MeteoTheme.kt:136)");
                }
                long color8D0614 = ColorKt.Color(4287432212L);
                long colorFFFFFF = ColorKt.Color(4294967295L);
                long colorAF001E = ColorKt.Color(4289658910L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.nointernet.NoInternetBannerColorsDefaults.colors (NoInternetBannerColors.kt:30)");
                }
                noInternetBannerColors = MeteoThemeColors.noInternetBannerColors(color8D0614, colorFFFFFF, colorAF001E);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744616557);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.noInternetBannerLightColors (MeteoTheme.kt:129)");
                }
                long colorAF001E = ColorKt.Color(4289658910L);
                long colorFFFFFF = ColorKt.Color(4294967295L);
                long colorC91024 = ColorKt.Color(4291366948L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.nointernet.NoInternetBannerColorsDefaults.colors (NoInternetBannerColors.kt:30)");
                }
                // The light branch passes colorAF001E first, the same value the dark branch passes
                // third; both branches pass colorFFFFFF second.
                noInternetBannerColors = MeteoThemeColors.noInternetBannerColors(colorAF001E, colorFFFFFF, colorC91024);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            /* ButtonColors is not part of this app; nothing reads it.
            ButtonColors buttonColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744614296);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.buttonDarkColors (MeteoTheme.kt:161)");
                }
                buttonColors = ButtonColorsFactory.colors(ColorKt.Color(4278871984L), ColorKt.Color(4284922879L), ColorKt.Color(4278206578L), ColorKt.Color(4294901501L), 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744613527);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.buttonLightColors (MeteoTheme.kt:153)");
                }
                buttonColors = ButtonColorsFactory.colors(ColorKt.Color(4278206578L), ColorKt.Color(4278735243L), ColorKt.Color(4290503167L), ColorKt.Color(4294901501L), 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            */
            PlayerSettingsColors playerSettingsColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744611056);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.playerSettingsDarkColors (MeteoTheme.kt:180)");
                }
                // The dark and light calls differ only in the fourth and sixth colors. The first,
                // second, third and fifth colors and the flags 0x36db6 are identical, so a change
                // meant for both themes must be made in both calls.
                playerSettingsColors = MeteoThemeColors.playerSettingsColors(ColorKt.Color(4294901501L), ColorKt.Color(4294901501L), ColorKt.Color(3439329279L), ColorKt.Color(4284922879L), ColorKt.Color(1728053247), ColorKt.Color(4278206578L), composerImpl, 0x36db6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744610031);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.playerSettingsLightColors (MeteoTheme.kt:169)");
                }
                playerSettingsColors = MeteoThemeColors.playerSettingsColors(ColorKt.Color(4294901501L), ColorKt.Color(4294901501L), ColorKt.Color(3439329279L), ColorKt.Color(4279925445L), ColorKt.Color(1728053247), ColorKt.Color(4292532946L), composerImpl, 0x36db6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            /* WelcomeOnboardingColors is not part of this app; nothing reads it.
            WelcomeOnboardingColors welcomeOnboardingColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744607213);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.welcomeOnboardingDarkColors (MeteoTheme.kt:148)");
                }
                long colorFFFFFF = ColorKt.Color(4294967295L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.onboarding.ui.WelcomeOnboardingColorsDefaults.colors (WelcomeOnboardingColors.kt:22)");
                }
                welcomeOnboardingColors = new WelcomeOnboardingColors(colorFFFFFF);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744606092);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.welcomeOnboardingLightColors (MeteoTheme.kt:143)");
                }
                long color092B49 = ColorKt.Color(4278790985L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.onboarding.ui.WelcomeOnboardingColorsDefaults.colors (WelcomeOnboardingColors.kt:22)");
                }
                welcomeOnboardingColors = new WelcomeOnboardingColors(color092B49);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            */
            AudioPlayerColors audioPlayerColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744603635);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.audioPlayerDarkColors (MeteoTheme.kt:197)");
                }
                // All ten colors are supplied and the final mask is 0, so no default replaces any
                // of them; the light branch supplies only three.
                audioPlayerColors = AudioPlayerColorsDefaults.INSTANCE.colors(ColorKt.Color(4294901501L), ColorKt.Color(4294967295L), ColorKt.Color(4284922879L), ColorKt.Color(4287137145L), ColorKt.Color(4284922879L), ColorKt.Color(4287745791L), ColorKt.Color(4278206578L), ColorKt.Color(4284922879L), ColorKt.Color(4278790985L), ColorKt.Color(167772160), composerImpl, 0, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744602706);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.audioPlayerLightColors (MeteoTheme.kt:190)");
                }
                // 829 sets bits 0, 2-5, 8 and 9: the arguments passed as 0L keep their defaults.
                audioPlayerColors = AudioPlayerColorsDefaults.INSTANCE.colors(0L, ColorKt.Color(4279045131L), 0L, 0L, 0L, 0L, ColorKt.Color(4292532946L), ColorKt.Color(4279925445L), 0L, 0L, composerImpl, 0, 0, 829);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            // Only the dark branch builds its styles from explicit colors; the locals hold each
            // value for the long positional argument list below.
            AppTextStyles appTextStyles;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744600633);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.meteoDarkColors (MeteoTheme.kt:214)");
                }
                long color91CEFF = ColorKt.Color(4287745791L);
                long color42A3F1 = ColorKt.Color(4282557425L);
                long color1A7AC5 = ColorKt.Color(4279925445L);
                long color004072 = ColorKt.Color(4278206578L);
                long color0B5FA1 = ColorKt.Color(4278935457L);
                long color08518B = ColorKt.Color(4278735243L);
                long colorFFFFFF = ColorKt.Color(4294967295L);
                long color1E8CE3 = ColorKt.Color(4280192227L);
                long color013259 = ColorKt.Color(4278268505L);
                long colorF1434A = ColorKt.Color(4294001482L);
                // The arguments map to TextColor's soft, softer, strong and white fields in that
                // order. TextColor.equals compares those four longs, so another instance built
                // from the same values is equal.
                TextColor textColor = new TextColor(ColorKt.Color(4287745791L), ColorKt.Color(4282557425L), ColorKt.Color(4294901501L), ColorKt.Color(4294506741L));
                // secondColor0B5FA1 and secondColor91CEFF hold the same values as color0B5FA1 and
                // color91CEFF; they fill the seventh and eighth positions of darkAppTextStyles,
                // right after color08518B.
                long secondColor0B5FA1 = ColorKt.Color(4278935457L);
                long secondColor91CEFF = ColorKt.Color(4287745791L);
                // Built from the same two values as color0B5FA1 and color1A7AC5 above.
                MeteoAccentColors meteoAccentColors = MeteoThemeColors.meteoAccentColors(ColorKt.Color(4278935457L), ColorKt.Color(4279925445L));
                // Seventeen arguments in a fixed order: thirteen single colors, then textColor,
                // the accent group, the surface group and one last color. The tenth and the last
                // are built inline, and the last repeats color004072's value, so reordering
                // parameters of darkAppTextStyles means re-checking every position here.
                appTextStyles = MeteoThemeColors.darkAppTextStyles(color91CEFF, color42A3F1, color1A7AC5, color004072, color0B5FA1, color08518B, secondColor0B5FA1, secondColor91CEFF, colorFFFFFF, ColorKt.Color(4279059567L), color1E8CE3, colorF1434A, color013259, textColor, meteoAccentColors,
                        MeteoThemeColors.meteoSurfaceColors(ColorKt.Color(4280192227L), ColorKt.Color(4284922879L)), ColorKt.Color(4278206578L));
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744599896);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.meteoLightColors (MeteoTheme.kt:211)");
                }
                // The light styles take every value from the builder's defaults.
                appTextStyles = MeteoThemeColors.lightAppTextStyles();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            SwitchColors switchColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744597976);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.switchDarkColors (MeteoTheme.kt:255)");
                }
                // The dark and light switch colors share only their first argument. The dark call
                // repeats that value in the third and fifth positions, while the light call
                // repeats 4278790985L there.
                switchColors = SwitchColorsFactory.colors(ColorKt.Color(4294901501L), ColorKt.Color(4284922879L), ColorKt.Color(4294901501L), ColorKt.Color(4278206578L), ColorKt.Color(4294901501L));
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744597207);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.switchLightColors (MeteoTheme.kt:246)");
                }
                switchColors = SwitchColorsFactory.colors(ColorKt.Color(4294901501L), ColorKt.Color(4279925445L), ColorKt.Color(4278790985L), ColorKt.Color(4292532946L), ColorKt.Color(4278790985L));
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            /* RadioButtonColors and BackgroundColors are not part of this app; nothing reads them.
            RadioButtonColors radioButtonColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744595091);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.radioButtonDarkColors (MeteoTheme.kt:270)");
                }
                long color66BBFF = ColorKt.Color(4284922879L);
                long colorFEFEFD = ColorKt.Color(4294901501L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.radiobutton.RadioButtonColorsDefaults.colors (RadioButtonColors.kt:27)");
                }
                radioButtonColors = new RadioButtonColors(color66BBFF, colorFEFEFD);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744594162);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.radioButtonLightColors (MeteoTheme.kt:264)");
                }
                long color1A7AC5 = ColorKt.Color(4279925445L);
                long color092B49 = ColorKt.Color(4278790985L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.radiobutton.RadioButtonColorsDefaults.colors (RadioButtonColors.kt:27)");
                }
                radioButtonColors = new RadioButtonColors(color1A7AC5, color092B49);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            BackgroundColors backgroundColors;
            if (darkTheme) {
                composerImpl.startReplaceGroup(-1744591787);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.contextualBackgroundDarkColor (MeteoTheme.kt:281)");
                }
                long color004072 = ColorKt.Color(4278206578L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.background.BackgroundColorsDefaults.colors (ContextualBackgroundColors.kt:24)");
                }
                backgroundColors = new BackgroundColors(color004072);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerImpl.startReplaceGroup(-1744590602);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.contextualBackgroundLightColor (MeteoTheme.kt:276)");
                }
                long color1A7AC5 = ColorKt.Color(4279925445L);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.background.BackgroundColorsDefaults.colors (ContextualBackgroundColors.kt:24)");
                }
                backgroundColors = new BackgroundColors(color1A7AC5);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            composerImpl.endReplaceGroup();
            */
            ProvidedValue<NoInternetBannerColors> noInternetProvided = NoInternetContent.content.provides(noInternetBannerColors);
            // Boolean.valueOf boxes the resolved flags, so a defaulted flag is provided as true.
            ProvidedValue<Boolean> firstFlagProvided = LocalFirstFlag.provides(Boolean.valueOf(firstFlag));
            ProvidedValue<Boolean> secondFlagProvided = LocalSecondFlag.provides(Boolean.valueOf(secondFlag));
            ProvidedValue<TeaserColors> teaserProvided = TeaserColorsKt.getLocalTeaserColors().provides(teaserColorsDefaults);
            /* WelcomeOnboardingColors, ButtonColors (ButtonColorsLocal), RadioButtonColors and
               BackgroundColors are not part of this app; nothing provides them.
            ProvidedValue<WelcomeOnboardingColors> onboardingProvided = OnboardingDefaults.LocalDefaults.provides(welcomeOnboardingColors);
            ProvidedValue<ButtonColors> buttonProvided = ButtonColorsLocal.LocalButtonColors.provides(buttonColors);
            */
            // Gallery colors do not depend on darkTheme; both themes get the same three values.
            long color0D0C0B = ColorKt.Color(4279045131L);
            long colorFFFFFF = ColorKt.Color(4294967295L);
            // 419364605 fits in an int, so this call takes the int overload of Color, unlike the
            // long literals around it; values above Integer.MAX_VALUE must stay long literals.
            long color18FEFEFD = ColorKt.Color(419364605);
            // Traced directly inside the outer section and without a replace group, because no
            // dark or light branch is taken for gallery colors.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.android.ui.gallery.GalleryColorsDefaults.colors (GalleryColors.kt:30)");
            }
            GalleryColors galleryColors = MeteoThemeColors.galleryColors(color0D0C0B, colorFFFFFF, color18FEFEFD);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // themeContent reads the scheme through this final local, captured afresh each time
            // the body runs and builds the lambda.
            final ColorScheme scheme = colorScheme;
            // The lambda receives its own composer c and change bits. It renders unless bits 0 and
            // 1 read exactly 2, in which case it skips to its group end. Since it runs inside the
            // provider, ThemeContent and the caller's content see every value provided below.
            Function2<Composer, Integer, Unit> themeContent = (c, contentChanged) -> {
                if (c.shouldExecute((contentChanged & 3) != 2, contentChanged & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1815434, -1, -1, "ch.srf.meteo.theme.MeteoTheme.<anonymous> (MeteoTheme.kt:75)");
                    }
                    // The caller's content is handed to ThemeContent together with the chosen
                    // scheme; this lambda is the only place in the method that passes content on.
                    MeteoThemeColors.ThemeContent(scheme, (Function2) content, c, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            };
            // The provided locals are listed in array order and evaluated left to right, so
            // createWarningColors and rememberWindowSizeClass run on every execution of the body,
            // before the content wrapper is remembered. App colors come from AppColorsKt's dark or
            // light set, while warning colors, gallery colors and the window size class do not
            // depend on darkTheme. The wrapper is remembered under key 1226228022 and receives the
            // current themeContent each time.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue<?>[]{teaserProvided, noInternetProvided, firstFlagProvided, secondFlagProvided,
                    PlayerSettingsColorsKt.getLocalPlayerSettingsColors().provides(playerSettingsColors), AppTextStylesKt.getLocalAppTextStyles().provides(appTextStyles),
                    AppColorsKt.getLocalAppColors().provides(darkTheme ? AppColorsKt.getDarkAppColors() : AppColorsKt.getLightAppColors()),
                    SwitchColorsKt.getLocalMeteoSwitchColors().provides(switchColors), GalleryColorsKt.getLocalGalleryColors().provides(galleryColors),
                    AudioPlayerColorsKt.getLocalAudioPlayerColors().provides(audioPlayerColors),
                    WarningCompositionLocals.LocalWarningColors.provides(WarningColorsKt.createWarningColors()), WindowSizeClassProviderKt.getLocalWindowSizeClass().provides(WindowSizeClassProviderKt.rememberWindowSizeClass(composerImpl, 0))},
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1226228022, true, themeContent, composerImpl, 54), composerImpl, 56);
            // Closes the outer trace section opened right after endDefaults.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the earlier composition stays in place, including every
            // local it provided.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when the composer keeps no restart scope for this group;
        // otherwise the lambda below lets this call be recomposed on its own.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // These copies are required because darkTheme, firstFlag and secondFlag are reassigned
            // above and are therefore not effectively final for the lambda.
            final boolean darkThemeResolved = darkTheme;
            final boolean firstFlagResolved = firstFlag;
            final boolean secondFlagResolved = secondFlag;
            scope.updateScope((c, ignored) -> {
                // The restart replays the captured values with the original defaults mask, and bit
                // 0 is added to changed before updateChangedFlags. Whenever that bit reaches the
                // defaults check, the captured values are kept unless getDefaultsInvalid() is
                // true. Example: a defaulted darkTheme resolved to true is replayed as true rather
                // than read from the system again.
                MeteoTheme(darkThemeResolved, firstFlagResolved, secondFlagResolved, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
