/*
 * Draws one ArticleSection through a Function2 of composer and changed flags: kind 0 calls
 * WeatherForecastArticleKt.HeroSection, any other kind Section, both with the stored modifier.
 */
package ch.srf.meteo.feature.home.article;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.data.weatherforecast.ArticleSection;

public final class WeatherItemContent implements kotlin.jvm.functions.Function2 {
    // 0: hero section, otherwise regular section
    public final int kind;
    /**
     * Passed unchanged to whichever function kind selects; kind is final, so one instance always
     * draws the same way.
     */
    public final ArticleSection section;
    public final Modifier modifier;

    public WeatherItemContent(ArticleSection section, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.section = section;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 is cast only to throw on null; both branches pass c_2.M(1) as flags, not the caller's
        // changed bits.
        switch (kind) {
            case 0:
                {
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    WeatherForecastArticleKt.HeroSection(section, modifier, composer, changedFlags);
                    break;
                }
            default:
                {
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    WeatherForecastArticleKt.Section(section, modifier, composer, changedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
