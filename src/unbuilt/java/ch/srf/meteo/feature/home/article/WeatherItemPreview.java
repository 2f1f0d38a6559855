/*
 * Wraps one stored ArticleSection as a Compose content lambda whose invoke takes a Composer and an
 * Integer, passes them to WeatherForecastArticleKt.Section, and returns Unit.
 */
package ch.srf.meteo.feature.home.article;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.data.weatherforecast.ArticleSection;

/**
 * Always renders a regular section with modifier o_2.a; unlike WeatherItemContent, there is no
 * kind.
 */
public final class WeatherItemPreview implements kotlin.jvm.functions.Function2 {
    public final ArticleSection section;

    public WeatherItemPreview(ArticleSection section, int flags) {
        this.section = section;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int changedFlags = androidx.compose.runtime.c_2.M(1);
        WeatherForecastArticleKt.Section(section, androidx.compose.ui.o_2.a, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
