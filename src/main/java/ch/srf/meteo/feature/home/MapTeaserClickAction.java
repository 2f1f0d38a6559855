/*
 * Captures one map teaser with a one-argument callback, so the pair can be handed around as a
 * Function0 and the teaser reaches onClick only when a click invokes it.
 */
package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;

/**
 * Hands its map teaser to onClick when invoked; both kinds behave the same and return kotlin.Unit.INSTANCE.
 */
public final class MapTeaserClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Raw Function1, so nothing checks at compile time that it accepts a MapTeaser.
     */
    public final kotlin.jvm.functions.Function1 onClick;
    public final MapTeaser teaser;

    public MapTeaserClickAction(kotlin.jvm.functions.Function1 onClick, MapTeaser teaser, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    onClick.invoke(teaser);
                    break;
                }
            default:
                {
                    onClick.invoke(teaser);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
