package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;

public final class MapTeaserSelectAction implements Ya.a_2 {
    // 0: first teaser, otherwise the second one
    public final int kind;
    public final Ya.l_2 onSelect;
    public final HomeMapTeasers teasers;

    public MapTeaserSelectAction(Ya.l_2 onSelect, HomeMapTeasers teasers, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.teasers = teasers;
    }

    /**
     * The teaser is read from teasers at invoke time, not captured at construction. kind 0 picks
     * firstTeaser; any other value picks secondTeaser.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MapTeaser mapTeaser = teasers.firstTeaser;
                    this.onSelect.invoke(mapTeaser);
                    break;
                }
            default:
                {
                    MapTeaser mapTeaser = teasers.secondTeaser;
                    this.onSelect.invoke(mapTeaser);
                    break;
                }
        }
        return La.s_2.a;
    }
}
