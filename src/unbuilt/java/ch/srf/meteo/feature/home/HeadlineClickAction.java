package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.headline.Headline;
import ch.srf.meteo.data.headline.HeadlineItem;

/**
 * Stores a headline and hands it to onClick when invoked.
 */
public final class HeadlineClickAction implements Ya.a_2 {
    public final int kind;
    public final Ya.l_2 onClick;
    public final Headline headline;

    public HeadlineClickAction(Ya.l_2 onClick, HeadlineItem headline, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.headline = headline;
    }

    @Override
    public final Object invoke() {
        // Both kinds pass the same headline; onClick's result is dropped and La.s_2.a is returned.
        switch (kind) {
            case 0:
                {
                    onClick.invoke(headline);
                    break;
                }
            default:
                {
                    onClick.invoke(headline);
                    break;
                }
        }
        return La.s_2.a;
    }
}
