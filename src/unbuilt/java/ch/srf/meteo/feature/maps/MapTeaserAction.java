/*
 * Action that passes its stored teaser to onTeaserClick; every branch of the variant switch makes
 * this same call.
 */
package ch.srf.meteo.feature.maps;

import ch.srf.meteo.data.mapteaser.model.MapTeaser;

public final class MapTeaserAction implements Ya.a_2 {
    public final int variant;
    public final Ya.l_2 onTeaserClick;
    public final MapTeaser teaser;

    /**
     * The int sets variant, but all three cases run identical code, so it does not change the
     * outcome.
     */
    public MapTeaserAction(Ya.l_2 onTeaserClick, MapTeaser teaser, int i) {
        this.variant = i;
        this.onTeaserClick = onTeaserClick;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onTeaserClick.invoke(this.teaser);

                break;
            case 1:
                this.onTeaserClick.invoke(this.teaser);

                break;
            default:
                this.onTeaserClick.invoke(this.teaser);

                break;
        }

        return La.s_2.a;
    }
}
