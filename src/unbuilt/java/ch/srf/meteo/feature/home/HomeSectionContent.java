/*
 * Packs the arguments of one of two composables into a Function2 of composer and changed flags so
 * they can be passed as content: kind 0 calls HomeComposablesKt.MapTeasersSection, kind 1 calls
 * RainTimelineKt.RainTimeline. Each constructor fixes kind and fills the shared untyped fields,
 * and invoke casts them back according to kind. The incoming Integer is only checked for null;
 * both branches pass c_2.M(1) as the changed flags instead of p2.
 */
package ch.srf.meteo.feature.home;

import java.time.OffsetDateTime;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.rain.timeline.RainTimelineKt;

public final class HomeSectionContent implements kotlin.jvm.functions.Function2 {
    // 0: map teaser section, 1: rain timeline
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final kotlin.jvm.functions.Function0 onAction;
    public final boolean secondFlag;
    /**
     * kotlin.Function is the common supertype of Function0 and Function1, letting one field hold
     * either callback.
     */
    public final kotlin.Function callback;

    /**
     * Kind 1: first is a U3.i frame, second an OffsetDateTime and callback a kotlin.jvm.functions.Function0.
     */
    public HomeSectionContent(Modifier modifier, U3.i first, OffsetDateTime second, boolean firstFlag, kotlin.jvm.functions.Function0 onAction, boolean secondFlag, kotlin.jvm.functions.Function0 callback, int flags) {
        kind = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.onAction = onAction;
        this.secondFlag = secondFlag;
        this.callback = callback;
    }

    /**
     * Kind 0: first is a HomeSectionState, second a HomeMapTeasers and callback a kotlin.jvm.functions.Function1.
     * Parameter order differs from the kind 1 constructor.
     */
    public HomeSectionContent(HomeSectionState first, HomeMapTeasers second, boolean firstFlag, boolean secondFlag, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 callback, Modifier modifier, int flags) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onAction = onAction;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts below hold only because kind is final and set by the same constructor that
        // chose the field types.
        switch (kind) {
            case 0:
                {
                    HomeSectionState section = (HomeSectionState) this.first;
                    HomeMapTeasers teasers = (HomeMapTeasers) this.second;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.callback;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    // Arguments leave in the kind 0 constructor's own order, so a new parameter
                    // belongs at the same position in both.
                    HomeComposablesKt.MapTeasersSection(section, teasers, this.firstFlag, secondFlag, onAction, onSelect, modifier, composer, changedFlags);
                    break;
                }
            // Only the kind 1 constructor leads here, since no constructor sets any other value.
            default:
                {
                    U3.i frame = (U3.i) this.first;
                    OffsetDateTime time = (OffsetDateTime) this.second;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.callback;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    // Same order as the kind 1 constructor, starting with the modifier.
                    RainTimelineKt.RainTimeline(modifier, frame, time, this.firstFlag, onAction, secondFlag, secondAction, composer, changedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
