/*
 * Defers drawing a headline teaser list into a Function2 of composer and changed flags: kind 0
 * calls HomeHeadlineTeasersWide, any other kind HomeHeadlineTeasers, each with the same teasers,
 * click callback and modifier.
 */
package ch.srf.meteo.feature.home;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class HomeTeaserListContent implements kotlin.jvm.functions.Function2 {
    // 0: wide layout, otherwise the regular layout
    public final int kind;
    public final List teasers;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final Modifier modifier;

    public HomeTeaserListContent(List teasers, kotlin.jvm.functions.Function1 onItemClick, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.teasers = teasers;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 is cast only to throw on null; the flags passed on come from c_2.M(1), and both calls
        // take them first and the teaser list last instead of first as in the constructor.
        switch (kind) {
            case 0:
                HomeHeadlineTeasersKt.HomeHeadlineTeasersWide(androidx.compose.runtime.c_2.M(1), this.onItemClick, composer, modifier, teasers);
                break;
            default:
                HomeHeadlineTeasersKt.HomeHeadlineTeasers(androidx.compose.runtime.c_2.M(1), this.onItemClick, composer, modifier, teasers);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
