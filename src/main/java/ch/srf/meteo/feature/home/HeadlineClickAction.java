/*
 * Turns a headline and a one-argument callback into a no-argument function, so a click handler can
 * be stored and passed where a Function0 is wanted. The headline is fixed at construction and
 * handed to onClick each time invoke runs.
 */
package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.headline.HeadlineItem;

public final class HeadlineClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Raw Function1, so the compiler does not check that it accepts a HeadlineItem.
     */
    public final kotlin.jvm.functions.Function1 onClick;
    public final HeadlineItem headline;

    public HeadlineClickAction(kotlin.jvm.functions.Function1 onClick, HeadlineItem headline, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.headline = headline;
    }

    @Override
    public final Object invoke() {
        // Both kinds pass the same headline; onClick's result is dropped and kotlin.Unit.INSTANCE is returned.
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
        return kotlin.Unit.INSTANCE;
    }
}
