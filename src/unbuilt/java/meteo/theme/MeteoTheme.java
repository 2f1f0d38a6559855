package meteo.theme;

import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.P0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.s0;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.graphics.u_2;
import androidx.transition.s_2;

import background.BackgroundColors;
import background.BackgroundColorsLocal;
import button.ButtonColors;
import button.ButtonColorsLocal;
import buttonstyle.ButtonColorsFactory;
import ch.srf.android.audioplayer.compose.AudioPlayerColors;
import ch.srf.android.audioplayer.compose.AudioPlayerComposablesKt;
import ch.srf.android.audioplayer.compose.PlayerLocals;
import ch.srf.android.onboarding.ui.OnboardingDefaults;
import ch.srf.android.onboarding.ui.WelcomeOnboardingColors;
import ch.srf.android.player.PlayerSettingsColors;
import ch.srf.android.player.PlayerSettingsColorsDefaults;
import ch.srf.android.player.PlayerSettingsColorsKt;
import ch.srf.android.teaser.ui.TeaserColors;
import ch.srf.android.teaser.ui.TeaserColorsDefaults;
import ch.srf.android.teaser.ui.TeaserColorsKt;
import ch.srf.android.ui.gallery.GalleryColors;
import ch.srf.android.ui.gallery.GalleryContent;
import ch.srf.android.ui.nointernet.NoInternetBannerColors;
import ch.srf.android.ui.nointernet.NoInternetContent;
import ch.srf.meteo.feature.common.warning.WarningColorsKt;
import ch.srf.meteo.feature.common.warning.WarningCompositionLocals;
import locals.DefaultValueLambda;
import radiobutton.RadioButtonColors;
import radiobutton.RadioButtonColorsLocal;
import themecontent.ThemeContentLambda;
import toggle.SwitchColors;
import toggle.SwitchColorsLocal;
import togglestyle.SwitchColorsFactory;
import app.windowsize.WindowSizeClassProviderKt;

/**
 * Holds the two fixed color schemes and the two flag locals that MeteoTheme provides. Everything
 * is static and set once in the static block below, so a scheme is shared by every call and never
 * rebuilt per composition.
 */
public abstract class MeteoTheme {
    public static final X_2 darkColorScheme;
    public static final X_2 lightColorScheme;
    public static final P0_2 LocalFirstFlag;
    public static final P0_2 LocalSecondFlag;

    static {
        // Both flag locals are built from a DefaultValueLambda with the same argument 5, so they
        // differ only by identity. A flag read outside MeteoTheme gets that default rather than
        // the value MeteoTheme passes.
        DefaultValueLambda firstDefault = new DefaultValueLambda(5);
        LocalFirstFlag = new P0_2(firstDefault);
        DefaultValueLambda secondDefault = new DefaultValueLambda(5);
        LocalSecondFlag = new P0_2(secondDefault);
        // The dark and light schemes use different Z_2 factories (b and e) but pass the same
        // trailing int -134316132. Keep those factories paired with their schemes when editing
        // colors.
        darkColorScheme = Z_2.b(u_2.d(4278735243L), u_2.d(4294901501L), u_2.d(4278268505L), u_2.d(4294901501L), u_2.d(4278790985L),
                u_2.d(4294901501L), u_2.d(4278206578L), -134316132);
        lightColorScheme = Z_2.e(u_2.d(4279925445L), u_2.d(4294901501L), u_2.d(4278268505L), u_2.d(4294901501L), u_2.d(4294901501L),
                u_2.d(4278790985L), u_2.d(4293651429L), -134316132);
    }

    /**
     * Wraps content in the colorScheme and about fifteen provided values, each picked by
     * darkTheme. In defaults, bit 2 makes firstFlag default to true and bit 4 does the same for
     * secondFlag. The restart lambda at the end reuses changed and defaults unchanged, so callers
     * must keep to this bit layout.
     */
    public static final void MeteoTheme(boolean darkTheme, boolean firstFlag, boolean secondFlag,
            androidx.compose.runtime.internal.a_2 content, Composer composer, int changed, int defaults) {
        // The cast throws ClassCastException if the Composer passed in is not an o_2.
        o_2 composerImpl = (o_2) composer;
        composerImpl.W(-1815434);
        // The bit 2 is always set for darkTheme, whatever the caller passed in changed.
        int dirtyBase = changed | 2;
        int firstFlagDefault = defaults & 2;
        int dirtyFirst;
        if (firstFlagDefault != 0) {
            dirtyFirst = changed | 0x32;
        } else {
            // Two bits per flag: firstFlag adds 32 or 16, secondFlag adds 256 or 128, chosen by
            // what h returns.
            dirtyFirst = dirtyBase | (composerImpl.h(firstFlag) ? 32 : 16);
        }
        int secondFlagDefault = defaults & 4;
        int dirty;
        if (secondFlagDefault != 0) {
            dirty = dirtyFirst | 384;
        } else {
            dirty = dirtyFirst | (composerImpl.h(secondFlag) ? 256 : 128);
        }
        // The second argument is false only when dirty & 1171 equals 1170, that is bit 0 clear and
        // bits 1, 4, 7 and 10 all set. Only then can the whole body be skipped.
        if (composerImpl.K(dirty & 1, (dirty & 1171) != 1170)) {
            composerImpl.P();
            // Defaults are resolved only when bit 0 of changed is clear or w() returns true.
            // Otherwise the caller's flag values are kept as given.
            if ((changed & 1) != 0 && !composerImpl.w()) {
                composerImpl.N();
            } else {
                // Resolve the parameter defaults
                darkTheme = androidx.compose.foundation.g_2.r(composerImpl);
                // A defaulted flag becomes true; a flag the caller supplied is left as is.
                firstFlag = firstFlagDefault != 0 ? true : firstFlag;
                if (secondFlagDefault != 0) {
                    secondFlag = true;
                }
            }
            composerImpl.q();
            // Every k call below is closed by a j call inside the same g() check. Where a defaults
            // builder is nested, two k calls are closed by two j calls, innermost first. Keep the
            // pairs matched when adding or removing a color set.
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.theme.MeteoTheme (MeteoTheme.kt:42)");
            }
            // Each themed set below follows the same pattern. The dark or light branch opens with
            // U and its own integer key, and the single p(false) after the if/else follows
            // whichever branch ran. A new set needs a fresh key in each branch and its own
            // p(false).
            X_2 colorScheme;
            if (darkTheme) {
                colorScheme = darkColorScheme;
            } else {
                colorScheme = lightColorScheme;
            }
            TeaserColors teaserColorsDefaults;
            if (darkTheme) {
                composerImpl.U(-1744620952);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.teaserDarkColors (MeteoTheme.kt:122)");
                }
                // The trailing mask marks which color arguments are left to the default; bit i
                // stands for argument i. Here 1002 sets bits 1, 3 and 5–9, exactly the arguments
                // passed as 0L.
                teaserColorsDefaults = TeaserColorsDefaults.INSTANCE.colors_q0g_0yA(u_2.d(4294927977L), 0L, u_2.d(4287745791L), 0L, u_2.d(4289658910L), 0L, 0L, 0L, 0L, 0L, composerImpl, 24966, TeaserColorsDefaults.$stable, 1002);
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744620183);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.teaserLightColors (MeteoTheme.kt:117)");
                }
                // 1007 sets every bit from 0 to 9 except 4, so only the fifth color is supplied
                // and the rest stay default.
                teaserColorsDefaults = TeaserColorsDefaults.INSTANCE.colors_q0g_0yA(0L, 0L, 0L, 0L, u_2.d(4287432212L), 0L, 0L, 0L, 0L, 0L, composerImpl, 24576, TeaserColorsDefaults.$stable, 1007);
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            NoInternetBannerColors noInternetBannerColors;
            if (darkTheme) {
                composerImpl.U(-1744617646);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.noInternetBannerDarkColors (MeteoTheme.kt:136)");
                }
                long color8D0614 = u_2.d(4287432212L);
                long colorFFFFFF = u_2.d(4294967295L);
                long colorAF001E = u_2.d(4289658910L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.nointernet.NoInternetBannerColorsDefaults.colors (NoInternetBannerColors.kt:30)");
                }
                noInternetBannerColors = new NoInternetBannerColors(color8D0614, colorFFFFFF, colorAF001E);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744616557);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.noInternetBannerLightColors (MeteoTheme.kt:129)");
                }
                long colorAF001E = u_2.d(4289658910L);
                long colorFFFFFF = u_2.d(4294967295L);
                long colorC91024 = u_2.d(4291366948L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.nointernet.NoInternetBannerColorsDefaults.colors (NoInternetBannerColors.kt:30)");
                }
                noInternetBannerColors = new NoInternetBannerColors(colorAF001E, colorFFFFFF, colorC91024);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            ButtonColors buttonColors;
            if (darkTheme) {
                composerImpl.U(-1744614296);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.buttonDarkColors (MeteoTheme.kt:161)");
                }
                buttonColors = ButtonColorsFactory.colors(u_2.d(4278871984L), u_2.d(4284922879L), u_2.d(4278206578L), u_2.d(4294901501L), 0);
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744613527);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.buttonLightColors (MeteoTheme.kt:153)");
                }
                buttonColors = ButtonColorsFactory.colors(u_2.d(4278206578L), u_2.d(4278735243L), u_2.d(4290503167L), u_2.d(4294901501L), 0);
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            PlayerSettingsColors playerSettingsColors;
            if (darkTheme) {
                composerImpl.U(-1744611056);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.playerSettingsDarkColors (MeteoTheme.kt:180)");
                }
                playerSettingsColors = PlayerSettingsColorsDefaults.INSTANCE.colors_5tl4gsc(u_2.d(4294901501L), u_2.d(4294901501L), u_2.d(3439329279L), u_2.d(4284922879L), u_2.c(1728053247), u_2.d(4278206578L), composerImpl, (PlayerSettingsColorsDefaults.$stable << 18) | 0x36db6, 0);
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744610031);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.playerSettingsLightColors (MeteoTheme.kt:169)");
                }
                playerSettingsColors = PlayerSettingsColorsDefaults.INSTANCE.colors_5tl4gsc(u_2.d(4294901501L), u_2.d(4294901501L), u_2.d(3439329279L), u_2.d(4279925445L), u_2.c(1728053247), u_2.d(4292532946L), composerImpl, (PlayerSettingsColorsDefaults.$stable << 18) | 0x36db6, 0);
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            WelcomeOnboardingColors welcomeOnboardingColors;
            if (darkTheme) {
                composerImpl.U(-1744607213);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.welcomeOnboardingDarkColors (MeteoTheme.kt:148)");
                }
                long colorFFFFFF = u_2.d(4294967295L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.onboarding.ui.WelcomeOnboardingColorsDefaults.colors (WelcomeOnboardingColors.kt:22)");
                }
                welcomeOnboardingColors = new WelcomeOnboardingColors(colorFFFFFF);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744606092);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.welcomeOnboardingLightColors (MeteoTheme.kt:143)");
                }
                long color092B49 = u_2.d(4278790985L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.onboarding.ui.WelcomeOnboardingColorsDefaults.colors (WelcomeOnboardingColors.kt:22)");
                }
                welcomeOnboardingColors = new WelcomeOnboardingColors(color092B49);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            AudioPlayerColors audioPlayerColors;
            if (darkTheme) {
                composerImpl.U(-1744603635);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.audioPlayerDarkColors (MeteoTheme.kt:197)");
                }
                audioPlayerColors = AudioPlayerComposablesKt.defaultColors(u_2.d(4294901501L), u_2.d(4294967295L), u_2.d(4284922879L), u_2.d(4287137145L), u_2.d(4284922879L), u_2.d(4287745791L), u_2.d(4278206578L), u_2.d(4284922879L), u_2.d(4278790985L), u_2.c(167772160), 16);
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744602706);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.audioPlayerLightColors (MeteoTheme.kt:190)");
                }
                audioPlayerColors = AudioPlayerComposablesKt.defaultColors(0L, u_2.d(4279045131L), 0L, 0L, 0L, 0L, u_2.d(4292532946L), u_2.d(4279925445L), 0L, 0L, 1661);
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            AppTextStyles appTextStyles;
            if (darkTheme) {
                composerImpl.U(-1744600633);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.meteoDarkColors (MeteoTheme.kt:214)");
                }
                long color91CEFF = u_2.d(4287745791L);
                long color42A3F1 = u_2.d(4282557425L);
                long color1A7AC5 = u_2.d(4279925445L);
                long color004072 = u_2.d(4278206578L);
                long color0B5FA1 = u_2.d(4278935457L);
                long color08518B = u_2.d(4278735243L);
                long colorFFFFFF = u_2.d(4294967295L);
                long color1E8CE3 = u_2.d(4280192227L);
                long color013259 = u_2.d(4278268505L);
                long colorF1434A = u_2.d(4294001482L);
                TextColor textColor = new TextColor(u_2.d(4287745791L), u_2.d(4282557425L), u_2.d(4294901501L), u_2.d(4294506741L));
                long secondColor0B5FA1 = u_2.d(4278935457L);
                long secondColor91CEFF = u_2.d(4287745791L);
                MeteoAccentColors meteoAccentColors = new MeteoAccentColors(u_2.d(4278935457L), u_2.d(4279925445L));
                appTextStyles = s_2.i(color91CEFF, color42A3F1, color1A7AC5, color004072, color0B5FA1, color08518B, secondColor0B5FA1, secondColor91CEFF, colorFFFFFF, u_2.d(4279059567L), color1E8CE3, colorF1434A, color013259, textColor, meteoAccentColors,
                        new MeteoSurfaceColors(u_2.d(4280192227L), u_2.d(4284922879L)), u_2.d(4278206578L), 475167);
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744599896);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.meteoLightColors (MeteoTheme.kt:211)");
                }
                // The light styles pass only 0L or null values, with the mask 67108863 (2^26 − 1)
                // setting every low bit, so s_2.i decides every light text color.
                appTextStyles = s_2.i(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, 0L, 67108863);
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            SwitchColors switchColors;
            if (darkTheme) {
                composerImpl.U(-1744597976);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.switchDarkColors (MeteoTheme.kt:255)");
                }
                switchColors = SwitchColorsFactory.colors(u_2.d(4294901501L), u_2.d(4284922879L), u_2.d(4294901501L), u_2.d(4278206578L), u_2.d(4294901501L));
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744597207);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.switchLightColors (MeteoTheme.kt:246)");
                }
                switchColors = SwitchColorsFactory.colors(u_2.d(4294901501L), u_2.d(4279925445L), u_2.d(4278790985L), u_2.d(4292532946L), u_2.d(4278790985L));
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            RadioButtonColors radioButtonColors;
            if (darkTheme) {
                composerImpl.U(-1744595091);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.radioButtonDarkColors (MeteoTheme.kt:270)");
                }
                long color66BBFF = u_2.d(4284922879L);
                long colorFEFEFD = u_2.d(4294901501L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.radiobutton.RadioButtonColorsDefaults.colors (RadioButtonColors.kt:27)");
                }
                radioButtonColors = new RadioButtonColors(color66BBFF, colorFEFEFD);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744594162);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.radioButtonLightColors (MeteoTheme.kt:264)");
                }
                long color1A7AC5 = u_2.d(4279925445L);
                long color092B49 = u_2.d(4278790985L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.radiobutton.RadioButtonColorsDefaults.colors (RadioButtonColors.kt:27)");
                }
                radioButtonColors = new RadioButtonColors(color1A7AC5, color092B49);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            BackgroundColors backgroundColors;
            if (darkTheme) {
                composerImpl.U(-1744591787);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.contextualBackgroundDarkColor (MeteoTheme.kt:281)");
                }
                long color004072 = u_2.d(4278206578L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.background.BackgroundColorsDefaults.colors (ContextualBackgroundColors.kt:24)");
                }
                backgroundColors = new BackgroundColors(color004072);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            } else {
                composerImpl.U(-1744590602);
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.theme.contextualBackgroundLightColor (MeteoTheme.kt:276)");
                }
                long color1A7AC5 = u_2.d(4279925445L);
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.background.BackgroundColorsDefaults.colors (ContextualBackgroundColors.kt:24)");
                }
                backgroundColors = new BackgroundColors(color1A7AC5);
                if (p_2.g()) {
                    p_2.j();
                }
                if (p_2.g()) {
                    p_2.j();
                }
            }
            composerImpl.p(false);
            r0_2 teaserProvided = TeaserColorsKt.getLocalTeaserColors().a(teaserColorsDefaults);
            r0_2 noInternetProvided = NoInternetContent.content.a(noInternetBannerColors);
            r0_2 firstFlagProvided = LocalFirstFlag.a(Boolean.valueOf(firstFlag));
            r0_2 secondFlagProvided = LocalSecondFlag.a(Boolean.valueOf(secondFlag));
            r0_2 onboardingProvided = OnboardingDefaults.LocalDefaults.a(welcomeOnboardingColors);
            r0_2 buttonProvided = ButtonColorsLocal.LocalButtonColors.a(buttonColors);
            // Gallery colors do not depend on darkTheme; both themes get the same three values.
            y_2 galleryLocal = GalleryContent.content;
            long color0D0C0B = u_2.d(4279045131L);
            long colorFFFFFF = u_2.d(4294967295L);
            long color18FEFEFD = u_2.c(419364605);
            if (p_2.g()) {
                p_2.k("ch.srf.android.ui.gallery.GalleryColorsDefaults.colors (GalleryColors.kt:30)");
            }
            GalleryColors galleryColors = new GalleryColors(color0D0C0B, colorFFFFFF, color18FEFEFD);
            if (p_2.g()) {
                p_2.j();
            }
            // Every provider is built before this call, and the content lambda receives
            // colorScheme and content. The window size class is computed here on each pass.
            // Warning colors come from createWarningColors() and do not depend on darkTheme.
            CompositionLocalKt.b(new r0_2[]{teaserProvided, noInternetProvided, firstFlagProvided, secondFlagProvided, onboardingProvided, buttonProvided, galleryLocal.a(galleryColors),
                    PlayerSettingsColorsKt.getLocalPlayerSettingsColors().a(playerSettingsColors), WindowSizeClassProviderKt.configurationLocal.a(WindowSizeClassProviderKt.rememberWindowSizeClass(composerImpl)),
                    PlayerLocals.playerLocals.a(audioPlayerColors),
                    WarningCompositionLocals.LocalWarningColors.a(WarningColorsKt.createWarningColors()),
                    LocalAppTextStyles.local.a(appTextStyles), SwitchColorsLocal.LocalSwitchColors.a(switchColors), RadioButtonColorsLocal.LocalRadioButtonColors.a(radioButtonColors), BackgroundColorsLocal.LocalBackgroundColors.a(backgroundColors)},
                    androidx.compose.runtime.internal.b_2.e(1226228022, new ThemeContentLambda(colorScheme, content, 26), composerImpl), composerImpl, 56);
            if (p_2.g()) {
                p_2.j();
            }
        } else {
            // On this path no color set is built and nothing is provided from this call.
            composerImpl.N();
        }
        // The restart lambda stores the flag values as resolved above, not as first passed in,
        // together with the original changed and defaults masks.
        s0 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new MeteoThemeRestartLambda(darkTheme, firstFlag, secondFlag, content, changed, defaults);
        }
    }
}
