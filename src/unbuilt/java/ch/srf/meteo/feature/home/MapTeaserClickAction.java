package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;

/**
 * Hands its map teaser to onClick when invoked; both kinds behave the same and return La.s_2.a.
 */
public final class MapTeaserClickAction implements Ya.a_2 {
    public final int kind;
    public final Ya.l_2 onClick;
    public final MapTeaser teaser;

    public MapTeaserClickAction(Ya.l_2 onClick, MapTeaser teaser, int kind) {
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
        return La.s_2.a;
    }
}
