/*
 * Draws one string through a Function2 of composer and changed flags, choosing Paragraph,
 * SectionTitle or SubsectionTitle from WeatherForecastArticleKt by kind, all with the same
 * modifier.
 */
package ch.srf.meteo.feature.home.article;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class WeatherTextContent implements kotlin.jvm.functions.Function2 {
    // 0: paragraph, 1: section title, otherwise subsection title
    public final int kind;
    public final String text;
    public final Modifier modifier;

    /**
     * The text and modifier go unchanged to the function kind selects; kind is final, so an
     * instance always draws the same kind of text.
     */
    public WeatherTextContent(String text, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 is cast only to throw on null; each branch passes c_2.M(1) as flags rather than the
        // caller's bits.
        switch (kind) {
            case 0:
                {
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    WeatherForecastArticleKt.Paragraph(text, this.modifier, composer, changedFlags);
                    break;
                }
            case 1:
                {
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    WeatherForecastArticleKt.SectionTitle(text, this.modifier, composer, changedFlags);
                    break;
                }
            // Values such as 2, 5 or -1 all reach SubsectionTitle.
            default:
                {
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    WeatherForecastArticleKt.SubsectionTitle(text, this.modifier, composer, changedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
