/*
 * Binds a selection callback to one side of a HomeMapTeasers pair and exposes it as a no-argument
 * function. The teaser is read from the pair on each invoke, not at construction, so it is
 * whatever getLeft or getRight return at click time.
 */
package ch.srf.meteo.feature.home;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;

public final class MapTeaserSelectAction implements kotlin.jvm.functions.Function0 {
    // 0: first teaser, otherwise the second one
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final HomeMapTeasers teasers;

    public MapTeaserSelectAction(kotlin.jvm.functions.Function1 onSelect, HomeMapTeasers teasers, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.teasers = teasers;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MapTeaser mapTeaser = teasers.getLeft();
                    this.onSelect.invoke(mapTeaser);
                    break;
                }
            default:
                {
                    // Every kind but 0, including negative values, selects getRight.
                    MapTeaser mapTeaser = teasers.getRight();
                    this.onSelect.invoke(mapTeaser);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
